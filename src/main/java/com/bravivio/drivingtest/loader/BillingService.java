/*
 * Starts billing for an activity to get a handle, then queries the details of the given product
 * IDs through that handle.
 */
package com.bravivio.drivingtest.loader;

import android.app.Activity;

import com.bravivio.drivingtest.billing.BillingClientHandle;
import com.bravivio.drivingtest.billing.BillingException;
import com.bravivio.drivingtest.billing.InventoryResult;

import java.util.List;

public interface BillingService {
    public InventoryResult queryProducts(BillingClientHandle handle, List<String> productIds) throws BillingException;    
    
    public BillingClientHandle startBilling(Activity activity);
}
