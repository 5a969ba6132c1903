package com.bravivio.drivingtest.activity;

import android.widget.Toast;

import com.bravivio.drivingtest.billing.BillingCallback;
import com.bravivio.drivingtest.billing.BillingEvent;

final class BillingSetupListener implements BillingCallback {
    private EStActivity activity;

    BillingSetupListener(EStActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSetupFinished(BillingEvent event) {
        // A successful setup calls showAdsFreeOffer, and a failure shows the event message in a
        // long toast. An event that is neither does nothing.
        if (event.isSuccess()) {
            activity.showAdsFreeOffer();
        } else if (event.isFailure()) {
            Toast.makeText(activity, "IabHelper setup failed: "
                    + event.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
