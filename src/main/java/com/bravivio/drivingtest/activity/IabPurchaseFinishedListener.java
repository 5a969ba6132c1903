/*
 * On a successful purchase event, relaunches IabActivity through its static relaunchWithMessage
 * with the thanks-note string. Events that do not succeed are ignored, so the activity stays as it
 * is.
 */
package com.bravivio.drivingtest.activity;

import com.bravivio.canada_driving_practice.R;
import com.bravivio.drivingtest.billing.BillingEvent;
import com.bravivio.drivingtest.billing.IabListener;

final class IabPurchaseFinishedListener implements IabListener {
    private IabActivity activity;

    IabPurchaseFinishedListener(IabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPurchaseFinished(BillingEvent event) {
        if (event.isSuccess()) {
            IabActivity.relaunchWithMessage(activity,
                    activity.getString(R.string.thanks_note));
        }
    }
}
