/*
 * Stand-in for the Play Store's billing service (billing can't be had here). It answers as a store
 * where nothing was bought: it lists no products and no purchases, and no purchase completes.
 * Only a test's own call (addProduct, addPurchase) puts a product or a purchase in it.
 */
package com.android.vending.billing;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PlayBillingService {
    /** A purchase flow that the user left, or that could not complete. */
    public static final int RESULT_USER_CANCELED = 1;

    private static final Map<String, String[]> products = new LinkedHashMap<>();
    private static final List<String> purchases = new ArrayList<>();

    private PlayBillingService() {
    }

    /** Test use only: the store lists this product, as {price, description}. */
    public static synchronized void addProduct(String sku, String price, String description) {
        products.put(sku, new String[]{price, description});
    }

    /** Test use only: the user owns this product. */
    public static synchronized void addPurchase(String sku) {
        purchases.add(sku);
    }

    /** Test use only: back to a store with nothing listed or bought. */
    public static synchronized void reset() {
        products.clear();
        purchases.clear();
    }

    /** Billing for in-app products is supported on this store. */
    public static boolean isBillingSupported() {
        return true;
    }

    /** {price, description} of each listed product among the given skus. */
    public static synchronized Map<String, String[]> getSkuDetails(List<String> skus) {
        Map<String, String[]> details = new LinkedHashMap<>();
        for (String sku : skus) {
            if (products.containsKey(sku)) {
                details.put(sku, products.get(sku).clone());
            }
        }
        return details;
    }

    public static synchronized List<String> getPurchases() {
        return new ArrayList<>(purchases);
    }

    /** Starts a purchase of the product; here no purchase completes. */
    public static int buy(String sku) {
        return RESULT_USER_CANCELED;
    }
}
