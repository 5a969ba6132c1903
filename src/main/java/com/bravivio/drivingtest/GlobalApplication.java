/*
 * Application class offering static helpers: a connectivity check, a color lookup that works
 * across Android versions, and the choice of home activity based on the configured default test
 * type.
 */
package com.bravivio.drivingtest;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDexApplication;

import com.bravivio.drivingtest.activity.HActivity;
import com.bravivio.drivingtest.activity.UKECActivity;
import com.bravivio.drivingtest.types.ExamConstants;
import com.bravivio.drivingtest.types.TestType;

public class GlobalApplication extends MultiDexApplication {
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        } else {
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            // Counts as online only when there is an active network of mobile or Wi-Fi type; any
            // other network type returns false, as does a missing ConnectivityManager.
            return ((netInfo != null)
                    && (netInfo.getType() == ConnectivityManager.TYPE_MOBILE || netInfo.getType()
                    == ConnectivityManager.TYPE_WIFI));
        }
    }


    @SuppressWarnings("deprecation")
    public static int getColorCompat(Context context, int id) {
        // API 23 and later resolve the color through ContextCompat; older releases fall back to
        // the deprecated Resources.getColor, which the suppression annotation covers.
        if (Build.VERSION.SDK_INT >= 23) {
            return ContextCompat.getColor(context, id);
        } else {
            return context.getResources().getColor(id);
        }
    }


    /**
     * UK_DMV and CAN_DMV open UKECActivity; every other test type opens HActivity.
     */
    public static Class<?> getHomeActivityClass() {
        if (ExamConstants.DEFAULT_TEST_TYPE == TestType.UK_DMV || ExamConstants.DEFAULT_TEST_TYPE == TestType.CAN_DMV) {
            return UKECActivity.class;
        }
        return HActivity.class;
    }
}
