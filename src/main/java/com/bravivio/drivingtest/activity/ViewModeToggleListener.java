/*
 * Flips StActivity between its table view and its bar chart view on each click. The dataLoaded
 * flag serves as the current mode, and the button icon changes to show the other mode.
 */
package com.bravivio.drivingtest.activity;

import android.view.View;

import com.bravivio.canada_driving_practice.R;

final class ViewModeToggleListener implements View.OnClickListener {
    private StActivity activity;

    ViewModeToggleListener(StActivity stActivity) {
        this.activity = stActivity;
    }

    @Override
    public final void onClick(View view) {
        // A true dataLoaded means the table side is showing, so this branch switches to the chart
        // and hides both the table and the no-data view.
        if (this.activity.dataLoaded) {
            this.activity.representationButton.setImageResource(R.mipmap.ic_list_view);
            this.activity.dataLoaded = false;
            this.activity.tableLayout.setVisibility(View.GONE);
            this.activity.noDataView.setVisibility(View.GONE);
            this.activity.barLayout.setVisibility(View.VISIBLE);
            return;
        }
        this.activity.representationButton.setImageResource(R.mipmap.ic_graph);
        this.activity.dataLoaded = true;
        // With zero exams the no-data view is shown instead of an empty table; exams must be
        // non-null here.
        if (this.activity.exams.size() == 0) {
            this.activity.tableLayout.setVisibility(View.GONE);
            this.activity.noDataView.setVisibility(View.VISIBLE);
        } else {
            this.activity.tableLayout.setVisibility(View.VISIBLE);
            this.activity.noDataView.setVisibility(View.GONE);
        }
        this.activity.barLayout.setVisibility(View.GONE);
    }
}
