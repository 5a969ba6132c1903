/*
 * Holds the title text and the clickable card of one exam row, looked up once here so that binding
 * only sets the text and the click listener.
 */
package com.bravivio.drivingtest.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.bravivio.canada_driving_practice.R;

public final class ExamViewHolder extends ViewHolder {
    public CardView examButton;
    public TextView title;

    public ExamViewHolder(View view) {
        super(view);
        this.title = view.findViewById(R.id.square_text);
        this.examButton = view.findViewById(R.id.exam_button);
    }
}
