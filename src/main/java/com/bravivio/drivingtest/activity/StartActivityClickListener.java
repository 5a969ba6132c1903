/*
 * On click, records examType as the clicked state in AppPreferences and opens the screen selected
 * by ExamConstants.DEFAULT_TEST_TYPE. DMV opens ECActivity. Any other type opens EHActivity after
 * a vehicle type is saved.
 */
package com.bravivio.drivingtest.activity;

import android.content.Intent;
import android.view.View;

import com.bravivio.drivingtest.types.ExamConstants;
import com.bravivio.drivingtest.types.TestType;
import com.bravivio.drivingtest.prefs.AppPreferences;

final class StartActivityClickListener implements View.OnClickListener {
    private HActivity activity;
    private String examType;

    StartActivityClickListener(HActivity activity, String examType) {
        this.activity = activity;
        this.examType = examType;
    }

    @Override
    public final void onClick(View v) {
        Intent intent;
        if (TestType.DMV == ExamConstants.DEFAULT_TEST_TYPE) {
            intent = new Intent(activity.activity, ECActivity.class);
        } else {
            intent = new Intent(activity.activity, EHActivity.class);
            // The vehicle type is "C" for CDL and "P" for every other non-DMV type. Both
            // preference writes finish before startActivity is called.
            if (TestType.CDL == ExamConstants.DEFAULT_TEST_TYPE) {
                AppPreferences.getInstance(activity)
                        .setClickedVehicleType("C");
            } else {
                AppPreferences.getInstance(activity)
                        .setClickedVehicleType("P");
            }
        }

        AppPreferences.getInstance(activity).setClickedState(examType);
        activity.startActivity(intent);
    }
}
