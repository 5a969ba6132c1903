/*
 * Shows the driver's manual PDF for the state and vehicle type stored earlier in AppPreferences,
 * with the state name in the title. When online it enables JavaScript and plugins in the WebView,
 * shows a banner ad and loads the PDF through the Google Docs viewer. When offline it only shows a
 * toast.
 */
package com.bravivio.drivingtest.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.bravivio.canada_driving_practice.R;
import com.bravivio.drivingtest.GlobalApplication;
import com.bravivio.drivingtest.prefs.AppPreferences;

public class PdfActivity extends BaseActivity {
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pdf);
        setupHomeToolbar();
        app = (GlobalApplication) getApplication();

        getSupportActionBar().setTitle(String.format("%s %s", AppPreferences.getInstance(app).getClickedState(), "Driver's Manual"));

        if (GlobalApplication.isOnline(getBaseContext())) {

            WebView myWebView = (WebView) findViewById(R.id.wb_pdf_viewer);
            myWebView.getSettings().setJavaScriptEnabled(true);
            myWebView.getSettings().setPluginState(WebSettings.PluginState.ON);

            showBannerAd();

            if (AppPreferences.getInstance(app).getClickedState() != null) {
                // The state name becomes a file name by swapping spaces for hyphens and
                // lowercasing it, so "New Brunswick" becomes "new-brunswick".
                String url = AppPreferences.getInstance(app).getClickedState().replaceAll(" ", "-").toLowerCase();
                String vehicleType = AppPreferences.getInstance(app).getClickedVehicleType();

                // Vehicle type "C" picks the cdl folder and "M" picks motorcycle; anything else,
                // null included, picks car. So "M" with that state loads
                // motorcycle/new-brunswick.pdf.
                myWebView.loadUrl(String.format("https://docs.google.com/gview?embedded=true&url=https://app.example/app/handbook/%s/%s.pdf",
                        TextUtils.equals("C", vehicleType) ? "cdl" : (TextUtils.equals("M", vehicleType)? "motorcycle" : "car"), url));
            }
        } else {
            showToast(this, getString(R.string.internet_connection), Toast.LENGTH_LONG);
        }
    }


}
