/*
 * Handles a tap on one exam-result row: it opens PCActivity with the ExamSession at the stored
 * position as the Serializable extra "PIE_CHART_DATA", reading the adapter's package-visible
 * activity and results fields.
 */
package com.bravivio.drivingtest.adapter;

import android.content.Intent;
import android.view.View;

import com.bravivio.drivingtest.activity.PCActivity;

import java.io.Serializable;

final class ExamItemClickListener implements View.OnClickListener {
    private ExamResultAdapter adapter;
    /**
     * Fixed when the row is bound; onClick looks this index up in the list at click time.
     */
    private int position;

    ExamItemClickListener(ExamResultAdapter examResultAdapter, int i) {
        this.adapter = examResultAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.adapter.activity, PCActivity.class);
        intent.putExtra("PIE_CHART_DATA", (Serializable) this.adapter.results.get(this.position));
        this.adapter.activity.startActivity(intent);
    }
}
