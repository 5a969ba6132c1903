/*
 * Holds the views of one exam result row for a RecyclerView adapter. The constructor finds the
 * name, date, time-taken and score text views and the row layout, and the public fields let the
 * binding code fill them directly.
 */
package com.bravivio.drivingtest.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravivio.canada_driving_practice.R;

/**
 * Looks up the row's views once per inflated row, so binding does no further lookups.
 */
public final class ExamResultViewHolder extends RecyclerView.ViewHolder {
    /**
     * Public, so the adapter can set the text without getters.
     */
    public TextView examDate;
    public TextView examName;
    public LinearLayout itemLayout;
    public TextView score;
    public TextView timeTaken;

    /**
     * These ids must exist in table_item. item must be a LinearLayout and the rest TextViews, or
     * the casts fail. A missing id leaves its field null.
     */
    public ExamResultViewHolder(View view) {
        super(view);
        this.examName = (TextView) view.findViewById(R.id.exam_name);
        this.examDate = (TextView) view.findViewById(R.id.exam_date);
        this.timeTaken = (TextView) view.findViewById(R.id.time_taken);
        this.score = (TextView) view.findViewById(R.id.score);
        this.itemLayout = (LinearLayout) view.findViewById(R.id.item);
    }
}
