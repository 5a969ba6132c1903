/*
 * Holds one answer option row: its text, its checkbox and the surrounding layout, which receives
 * clicks and shows the result color.
 */
package com.bravivio.drivingtest.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.bravivio.canada_driving_practice.R;

public final class OptionViewHolder extends ViewHolder {
    /**
     * OptionsAdapter makes the checkbox non-clickable, so taps reach the row layout instead.
     */
    public CheckBox checkBox;
    public LinearLayout itemLayout;
    public TextView text;

    public OptionViewHolder(View itemView) {
        super(itemView);
        this.text = itemView.findViewById(R.id.question_data);
        this.checkBox = itemView.findViewById(R.id.check_option);
        this.itemLayout = itemView.findViewById(R.id.item);
    }
}
