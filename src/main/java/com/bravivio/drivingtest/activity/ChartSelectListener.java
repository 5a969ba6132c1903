/*
 * When a chart entry is selected, opens PCActivity and passes it one exam as the PIE_CHART_DATA
 * extra.
 */
package com.bravivio.drivingtest.activity;

import android.content.Intent;

final class ChartSelectListener implements com.github.mikephil.charting.h.d {
    private StActivity activity;

    ChartSelectListener(StActivity stActivity) {
        this.activity = stActivity;
    }

    @Override
    public final void a(com.github.mikephil.charting.d.j entry) {
        Intent intent = new Intent(this.activity.self, PCActivity.class);
        // The float from entry.d() is truncated to pick the exam, so 2.0 or 2.7 both select exams
        // element 2, and a value past the list's end throws.
        intent.putExtra("PIE_CHART_DATA", this.activity.exams.get((int) entry.d()));
        this.activity.self.startActivity(intent);
    }
}
