/*
 * Holds the views of one drawer row. Depending on the view type it is given, it looks up either
 * the four header count labels or the question row views.
 */
package com.bravivio.drivingtest.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.bravivio.canada_driving_practice.R;

public final class DrawerViewHolder extends ViewHolder {
    TextView correctCount;
    TextView notAttemptedCount;
    public LinearLayout itemLayout;
    TextView questionDetail;
    public TextView questionId;
    TextView skippedCount;
    TextView wrongCount;

    DrawerViewHolder(View itemView, int viewType) {
        super(itemView);
        // Any nonzero view type is a question row. Only the fields for that kind of row are
        // assigned and the rest stay null, so binding code must check the row type before using
        // them.
        if (viewType != 0) {
            this.questionDetail = itemView.findViewById(R.id.question_detail);
            this.questionId = itemView.findViewById(R.id.question_id);
            this.itemLayout = itemView.findViewById(R.id.item);
            return;
        }
        this.correctCount = itemView.findViewById(R.id.tv_drawer_correct_count);
        this.wrongCount = itemView.findViewById(R.id.tv_drawer_wrong_count);
        this.skippedCount = itemView.findViewById(R.id.tv_drawer_skipped_count);
        this.notAttemptedCount = itemView.findViewById(R.id.tv_drawer_not_attempted_count);
    }
}
