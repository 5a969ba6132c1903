/*
 * Owns the single billing client handle and wraps inventory queries and purchase launches on it.
 * getInstance hands out one shared manager. On its first call startBilling builds the handle from
 * the given Activity and the key from combineResourceStrings; later calls return that same handle
 * whatever Activity they pass. launchPurchase is static, works on whatever handle the caller
 * passes, and records the chosen SKU in default shared preferences before the purchase flow
 * starts.
 */
package com.bravivio.drivingtest.network;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.crashlytics.android.Crashlytics;
import com.bravivio.canada_driving_practice.R;
import com.bravivio.drivingtest.billing.BillingCallback;
import com.bravivio.drivingtest.billing.BillingClientHandle;
import com.bravivio.drivingtest.billing.BillingEvent;
import com.bravivio.drivingtest.billing.BillingException;
import com.bravivio.drivingtest.billing.IabListener;
import com.bravivio.drivingtest.billing.InventoryResult;
import com.bravivio.drivingtest.loader.BillingService;

import java.util.List;
import java.util.Random;

public class BillingManager implements BillingService, BillingCallback {

    private static BillingManager instance = null;

    /**
     * Static, so it outlives any one caller and stays tied to the Activity passed on the first
     * startBilling call.
     */
    private static BillingClientHandle client;
    private BillingCallback callback = this;

    private BillingManager() {

    }

    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    @Override
    public final BillingClientHandle startBilling(Activity context) {
        if (client == null) {
            client = new BillingClientHandle(context, combineResourceStrings(context));
        }
        return client;
    }

    @Override
    public void onSetupFinished(BillingEvent billingEvent) {

    }

    @Override
    public final InventoryResult queryProducts(BillingClientHandle client, List<String> productIds) throws BillingException {
        InventoryResult iResult = client.queryInventory(true, productIds, null);
        return iResult;
    }

    public static void launchPurchase(BillingClientHandle client, Activity context, IabListener iabListener, String skuName) {
        // Does nothing when the handle is not ready, and the listener is not called in that case.
        if (client.isReady()) {
            // nextInt(50) yields 0 to 49, so the request code falls between 1 and 50.
            int rndRequestCode = new Random().nextInt(50) + 1;
            try {
                client.close();
                // Stored under the key named by R.string.purchase_status before the launch, so the
                // SKU is saved even if the launch then throws.
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString(context.getString(R.string.purchase_status), skuName).apply();
                client.launchPurchaseFlow(context, skuName, rndRequestCode, iabListener);
            } catch (Exception ex) {
                Crashlytics.logException(ex);
                client.close();
            }
        }
    }

    // Joins the key parts from resources and decodes the character codes separated by a binary marker.
    private static String combineResourceStrings(Activity context) {
        StringBuilder sb = new StringBuilder();
        // The four parts are joined in this order before splitting, and the separator is the
        // binary text of the integer in R.string.ose, so 5 would split on "101". Every piece must
        // be a decimal number, or parseInt throws NumberFormatException.
        String ekk = context.getString(R.string.panch) + context.getString(R.string.tran) + context.getString(R.string.athho) + context.getString(R.string.ekko);
        int bla = Integer.parseInt(context.getString(R.string.ose));
        String[] singles = ekk.split(Integer.toBinaryString(bla));
        for (String single : singles)
            sb.append((char) Integer.parseInt(single));
        return sb.toString();
    }

}
