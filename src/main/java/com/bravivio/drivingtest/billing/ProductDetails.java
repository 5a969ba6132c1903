/*
 * An immutable value for one store product, made only inside the billing package from the store's
 * details and read through its getters. Because it is Serializable, it can be put into a Bundle or
 * an Intent.
 */
package com.bravivio.drivingtest.billing;

import java.io.Serializable;

/**
 * A product that the store lists: its id, price and description.
 */
public final class ProductDetails implements Serializable {
    private final String productId;
    private final String price;
    private final String description;

    ProductDetails(String productId, String price, String description) {
        this.productId = productId;
        this.price = price;
        this.description = description;
    }

    public String getProductId() {
        return productId;
    }

    public String getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }
}
