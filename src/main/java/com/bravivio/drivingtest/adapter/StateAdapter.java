/*
 * Lists the states from ExamConstants.STATES, each with a name and a flag image, and opens the
 * next screen through StateClickListener when a row is tapped.
 */
package com.bravivio.drivingtest.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.bravivio.canada_driving_practice.R;
import com.bravivio.drivingtest.types.ExamConstants;

public final class StateAdapter extends Adapter<ViewHolder> {
    Activity activity;
    String[] states = ExamConstants.STATES;

    public StateAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_state_item, parent, false);
        return new StateViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        StateViewHolder stateViewHolder = (StateViewHolder) holder;
        // The row position indexes the same array that StateClickListener later reads.
        String state = this.states[position];
        stateViewHolder.vendorName.setText(state);
        // Flag drawables are named after the state in lower case with underscores
        int imageResource = this.activity.getResources().getIdentifier(state.replace(' ', '_').toLowerCase(), "drawable", this.activity.getPackageName());
        // getIdentifier returns 0 when no drawable matches; for example, "Nova Scotia" looks up
        // nova_scotia, and if that drawable does not exist, resource id 0 shows no image.
        stateViewHolder.flag.setImageResource(imageResource);
        // The listener keeps the position so that a tap stores states[position].
        stateViewHolder.itemLayout.setOnClickListener(new StateClickListener(this, position));
    }

    @Override
    public final int getItemCount() {
        return this.states.length;
    }
}
