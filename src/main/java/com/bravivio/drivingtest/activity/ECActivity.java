/*
 * Lets the user pick a vehicle category for the state chosen earlier, whose name heads the toolbar
 * title. Each button stores a one-letter vehicle type in AppPreferences and opens EHActivity, but
 * only when GlobalApplication reports the device online; otherwise a long toast asks for a
 * connection and nothing is stored.
 */
package com.bravivio.drivingtest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bravivio.canada_driving_practice.R;
import com.bravivio.drivingtest.GlobalApplication;
import com.bravivio.drivingtest.prefs.AppPreferences;

/**
 * This is the Vehicle category selection screen for each state.
 */

public class ECActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ec);
        app = (GlobalApplication) getApplication();
        setupHomeToolbar();

        // Setting Title dynamically based on user selected state
        getSupportActionBar().setTitle(
            AppPreferences.getInstance(this).getClickedState() + " Practice Tests");
        findViewById(R.id.btn_car).setOnClickListener(this);
        findViewById(R.id.btn_motor_cycle).setOnClickListener(this);
        findViewById(R.id.btn_cdl).setOnClickListener(this);
        ((TextView) findViewById(R.id.state_title)).setText(R.string.select_test_type);
        showBannerAd();
    }

    @Override
    public void onClick(View v) {
        // Built once before the switch and used by all three buttons; only the stored vehicle type
        // differs.
        Intent testType = new Intent(getBaseContext(), EHActivity.class);
        switch (v.getId()) {
            case R.id.btn_car:
                // The online check comes first, so the vehicle type is stored only when the next
                // screen is actually opened.
                if (GlobalApplication.isOnline(this)) {
                    AppPreferences.getInstance(this).setClickedVehicleType("P");
                    startActivity(testType);
                } else {
                    showToast(this,
                        getString(R.string.internet_connection), Toast.LENGTH_LONG);
                }
                break;
            case R.id.btn_motor_cycle:
                if (GlobalApplication.isOnline(this)) {
                    AppPreferences.getInstance(this).setClickedVehicleType("M");
                    startActivity(testType);
                } else {
                    showToast(this,
                        getString(R.string.internet_connection), Toast.LENGTH_LONG);
                }
                break;
            case R.id.btn_cdl:
                if (GlobalApplication.isOnline(this)) {
                    AppPreferences.getInstance(this).setClickedVehicleType("C");
                    startActivity(testType);
                } else {
                    showToast(this,
                        getString(R.string.internet_connection), Toast.LENGTH_LONG);
                }
                break;
            default:
                break;
        }
    }
}
