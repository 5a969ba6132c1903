/*
 * Billing setup callback that, once setup reports success, passes the client handle and billing
 * service to SpActivity.saveAnswer. VersionCheckTask makes the same call directly when the handle
 * is already ready; a failed setup does nothing here.
 */
package com.bravivio.drivingtest.activity;

import com.bravivio.drivingtest.billing.BillingCallback;
import com.bravivio.drivingtest.billing.BillingClientHandle;
import com.bravivio.drivingtest.billing.BillingEvent;
import com.bravivio.drivingtest.loader.BillingService;

final class VersionCheckCallback implements BillingCallback {
    private BillingClientHandle pending;
    private VersionCheckTask task;
    private BillingService service;

    VersionCheckCallback(VersionCheckTask versionCheckTask, BillingClientHandle handle, BillingService billingService) {
        this.task = versionCheckTask;
        this.pending = handle;
        this.service = billingService;
    }

    @Override
    public final void onSetupFinished(BillingEvent billingEvent) {
        if (billingEvent.isSuccess()) {
            this.task.activity.saveAnswer(this.pending, this.service);
        }
    }
}
