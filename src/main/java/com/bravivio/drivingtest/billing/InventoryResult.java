/*
 * Collects what queryInventory reads from the store: product details and purchases, both keyed by
 * product id. Both maps keep insertion order, so callers see the details in the order they were
 * added. The add methods are package-private, so only the billing package fills a result.
 */
package com.bravivio.drivingtest.billing;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What the store answered for a set of products: their details and the user's purchases. Stored
 * as JSON, so it holds plain fields only.
 */
public final class InventoryResult {
    /**
     * A second entry with the same id replaces the first but keeps the first one's place in the
     * order.
     */
    private final Map<String, ProductDetails> productDetailsMap = new LinkedHashMap<>();
    private final Map<String, Purchase> purchases = new LinkedHashMap<>();

    public boolean hasPurchase(String productId) {
        return purchases.containsKey(productId);
    }

    public Purchase getPurchase(String productId) {
        // Returns null for an id that was never added; check with hasPurchase first.
        return purchases.get(productId);
    }

    /**
     * Returns the live map, not a copy, so changes made by a caller affect this result.
     */
    public Map<String, ProductDetails> getProductDetailsMap() {
        return productDetailsMap;
    }

    void addProductDetails(ProductDetails details) {
        productDetailsMap.put(details.getProductId(), details);
    }

    void addPurchase(String productId, int purchaseState) {
        purchases.put(productId, new Purchase(purchaseState));
    }

    /**
     * One owned product; its state is 0 when purchased, 1 when cancelled and 2 when refunded.
     */
    public static final class Purchase {
        private final int purchaseState;

        Purchase(int purchaseState) {
            this.purchaseState = purchaseState;
        }

        public int getPurchaseState() {
            return purchaseState;
        }
    }
}
