/*
 * Chains a purchase onto billing setup. Once setup reports success, it launches the purchase of
 * the stored sku through the activity's iabManager and iabHelper, so the result goes to the
 * activity's iabListener. A setup that does not succeed does nothing.
 */
package com.bravivio.drivingtest.activity;

import com.bravivio.drivingtest.billing.BillingCallback;
import com.bravivio.drivingtest.billing.BillingEvent;

final class BillingSetupPurchaseListener implements BillingCallback {
    private EStActivity activity;
    private String sku;

    BillingSetupPurchaseListener(EStActivity activity, String sku) {
        this.activity = activity;
        this.sku = sku;
    }

    @Override
    public final void onSetupFinished(BillingEvent event) {
        if (event.isSuccess()) {
            activity.iabManager.launchPurchase(activity.iabHelper, activity,
                    activity.iabListener, sku);
        }
    }
}
