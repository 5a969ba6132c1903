/*
 * Handles a tap on an exam card. It stores the tapped exam's code as the clicked test id, then
 * opens ESActivity when the device is online, or shows the internet connection message otherwise.
 */
package com.bravivio.drivingtest.adapter;

import android.content.Intent;
import android.view.View;

import com.bravivio.canada_driving_practice.R;
import com.bravivio.drivingtest.GlobalApplication;
import com.bravivio.drivingtest.activity.BaseActivity;
import com.bravivio.drivingtest.activity.ESActivity;
import com.bravivio.drivingtest.prefs.AppPreferences;

final class ExamClickListener implements View.OnClickListener {
    private ExamListAdapter adapter;
    private int position;

    ExamClickListener(ExamListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The code is saved before the connectivity check, so it is recorded even when no activity
        // is started.
        AppPreferences.getInstance(this.adapter.activity).setClickedTestId(this.adapter.exams.get(this.position).getCode());
        boolean internetConnected = GlobalApplication.isOnline(this.adapter.activity);
        if (internetConnected) {
            this.adapter.activity.startActivity(new Intent(this.adapter.activity, ESActivity.class));
        } else {
            BaseActivity.showToast(this.adapter.activity, this.adapter.activity.getString(R.string.internet_connection), 1);
        }
    }
}
