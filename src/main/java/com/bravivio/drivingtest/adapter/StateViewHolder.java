/*
 * Holds the name label, flag image and clickable row layout of one state entry, looked up once so
 * that StateAdapter only fills them in and sets the click listener.
 */
package com.bravivio.drivingtest.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.bravivio.canada_driving_practice.R;

public final class StateViewHolder extends ViewHolder {
    public ImageView flag;
    public LinearLayout itemLayout;
    public TextView vendorName;

    public StateViewHolder(View itemView) {
        super(itemView);
        this.vendorName = itemView.findViewById(R.id.exam_vendor);
        this.flag = itemView.findViewById(R.id.state_flag);
        this.itemLayout = itemView.findViewById(R.id.item_id);
    }
}
