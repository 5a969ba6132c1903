/*
 * Records the tapped state as both the clicked state and the last clicked state, then opens the
 * next screen chosen by the default test type.
 */
package com.bravivio.drivingtest.adapter;

import android.content.Intent;
import android.view.View;

import com.bravivio.drivingtest.activity.ECActivity;
import com.bravivio.drivingtest.activity.EHActivity;
import com.bravivio.drivingtest.prefs.AppPreferences;
import com.bravivio.drivingtest.types.ExamConstants;
import com.bravivio.drivingtest.types.TestType;

final class StateClickListener implements View.OnClickListener {
    private StateAdapter adapter;
    private int position;

    StateClickListener(StateAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        AppPreferences.getInstance(this.adapter.activity).setClickedState(this.adapter.states[this.position]);
        AppPreferences.getInstance(adapter.activity).setLastClickedState(this.adapter.states[this.position]);
        Intent activityIntent;
        // DMV opens ECActivity and leaves the vehicle type untouched; every other test type opens
        // EHActivity after storing a vehicle type code.
        if (TestType.DMV == ExamConstants.DEFAULT_TEST_TYPE) {
            activityIntent = new Intent(this.adapter.activity, ECActivity.class);
        } else {
            activityIntent = new Intent(this.adapter.activity, EHActivity.class);
            // CDL stores "C" and every other non-DMV type stores "P"; ExamListAdapter later keeps
            // only exams whose link contains this code.
            if (TestType.CDL == ExamConstants.DEFAULT_TEST_TYPE) {
                AppPreferences.getInstance(this.adapter.activity).setClickedVehicleType("C");
            } else {
                AppPreferences.getInstance(this.adapter.activity).setClickedVehicleType("P");
            }
        }
        this.adapter.activity.startActivity(activityIntent);
    }
}
