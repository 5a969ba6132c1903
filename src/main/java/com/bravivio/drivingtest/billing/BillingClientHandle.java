/*
 * Wraps PlayBillingService in a small handle that keeps state. startSetup sets setupDone when
 * billing is supported and reports the outcome either way. queryInventory refuses to run before
 * setup and gathers purchases and product details into an InventoryResult. launchPurchaseFlow
 * calls buy synchronously and reports through the IabListener. The asyncInProgress flag, which
 * isReady reads, is raised only while buy runs.
 */
package com.bravivio.drivingtest.billing;

import android.app.Activity;
import android.content.Intent;

import com.android.vending.billing.PlayBillingService;

import java.util.List;
import java.util.Map;

/**
 * The app's connection to the store's billing service: setup, product and purchase queries, and
 * the purchase flow. Only one asynchronous operation runs at a time; close() ends it.
 */
public final class BillingClientHandle {
    /**
     * Set only by a successful startSetup; nothing in this class sets it back to false.
     */
    private boolean setupDone;
    private boolean asyncInProgress;

    public BillingClientHandle(Activity activity, String publicKey) {
    }

    public boolean isSetupDone() {
        return setupDone;
    }

    /** Set up, and no purchase flow under way. */
    public boolean isReady() {
        return setupDone && !asyncInProgress;
    }

    public void startSetup(BillingCallback callback) {
        // The callback runs on the caller's thread before startSetup returns, so there is no
        // waiting state between the two.
        if (PlayBillingService.isBillingSupported()) {
            setupDone = true;
            callback.onSetupFinished(new BillingEvent(BillingEvent.OK, "Setup successful."));
        } else {
            // Response 3 marks the unavailable service; BillingEvent treats any non-zero response
            // as a failure.
            callback.onSetupFinished(new BillingEvent(3, "Billing service unavailable on device."));
        }
    }

    /**
     * The user's purchases, and when querySkuDetails is set the details of the listed products
     * among productIds. moreSubsSkus is for subscriptions, which this app has none of.
     */
    public InventoryResult queryInventory(boolean querySkuDetails, List<String> productIds, List<String> moreSubsSkus) throws BillingException {
        if (!setupDone) {
            throw new BillingException("Billing is not set up.");
        }
        InventoryResult result = new InventoryResult();
        for (String productId : PlayBillingService.getPurchases()) {
            // Every purchase is recorded with state 0, purchased.
            result.addPurchase(productId, 0);
        }
        // A null id list skips the details query instead of failing.
        if (querySkuDetails && productIds != null) {
            for (Map.Entry<String, String[]> details : PlayBillingService.getSkuDetails(productIds).entrySet()) {
                // Each details value is read as an array holding the price first and the
                // description second; an array shorter than two entries throws
                // ArrayIndexOutOfBoundsException.
                result.addProductDetails(new ProductDetails(details.getKey(), details.getValue()[0], details.getValue()[1]));
            }
        }
        return result;
    }

    public void launchPurchaseFlow(Activity activity, String productId, int requestCode, IabListener listener) {
        // Raised only around the blocking buy call. Because it is lowered before the listener is
        // told, isReady is already true again inside the listener.
        asyncInProgress = true;
        int response = PlayBillingService.buy(productId);
        asyncInProgress = false;
        // Any response other than 0 is passed on unchanged; for example, 1 becomes a failed event
        // with "Purchase not completed."
        if (response == BillingEvent.OK) {
            listener.onPurchaseFinished(new BillingEvent(BillingEvent.OK, "Purchase successful."));
        } else {
            listener.onPurchaseFinished(new BillingEvent(response, "Purchase not completed."));
        }
    }

    /**
     * True when the result belongs to a purchase flow under way; the flow ends within
     * launchPurchaseFlow, so no result does.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Ends the asynchronous operation under way, if any. */
    public void close() {
        asyncInProgress = false;
    }
}
