/*
 * A checked exception that queryInventory throws when billing has not been set up.
 */
package com.bravivio.drivingtest.billing;

/**
 * A billing request that could not be answered.
 */
public class BillingException extends Exception {
    public BillingException(String message) {
        super(message);
    }
}
