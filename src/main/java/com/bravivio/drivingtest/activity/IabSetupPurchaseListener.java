/*
 * Chains a purchase onto billing setup. Once setup succeeds, it launches the purchase of the
 * stored sku through the activity's billingHelper and iabUtil, so the result reaches the
 * activity's purchaseListener. A setup that does not succeed does nothing.
 */
package com.bravivio.drivingtest.activity;

import com.bravivio.drivingtest.billing.BillingCallback;
import com.bravivio.drivingtest.billing.BillingEvent;

final class IabSetupPurchaseListener implements BillingCallback {
    private IabActivity activity;
    private String sku;

    IabSetupPurchaseListener(IabActivity activity, String sku) {
        this.activity = activity;
        this.sku = sku;
    }

    @Override
    public final void onSetupFinished(BillingEvent event) {
        if (event.isSuccess()) {
            activity.billingHelper.launchPurchase(activity.iabUtil, activity,
                    activity.purchaseListener, sku);
        }
    }
}
