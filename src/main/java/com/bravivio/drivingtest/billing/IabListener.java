/*
 * Called once by launchPurchaseFlow, on the caller's thread, after buy returns.
 */
package com.bravivio.drivingtest.billing;

/**
 * Told once a purchase flow has ended, with its outcome.
 */
public interface IabListener {
    void onPurchaseFinished(BillingEvent event);
}
