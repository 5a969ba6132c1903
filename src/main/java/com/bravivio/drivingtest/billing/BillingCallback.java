/*
 * Called by BillingClientHandle.startSetup once per call, whether setup worked or not.
 */
package com.bravivio.drivingtest.billing;

/**
 * Told once the billing client's setup has ended, with its outcome.
 */
public interface BillingCallback {
    void onSetupFinished(BillingEvent billingEvent);
}
