/*
 * Reacts to a finished billing purchase. When the event reports success, it asks the given
 * activity to restart the app with the thanks-note string, and any other outcome is ignored.
 */
package com.bravivio.drivingtest.activity;

import com.bravivio.canada_driving_practice.R;
import com.bravivio.drivingtest.billing.BillingEvent;
import com.bravivio.drivingtest.billing.IabListener;

final class BillingPurchaseRestoreListener implements IabListener {
    private EStActivity activity;

    BillingPurchaseRestoreListener(EStActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPurchaseFinished(BillingEvent event) {
        if (event.isSuccess()) {
            activity.restartApp(activity.getString(R.string.thanks_note));
        }
    }
}
