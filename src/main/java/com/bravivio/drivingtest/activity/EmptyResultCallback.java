/*
 * Google Play services result callback for PActivity that ignores the result, so the request
 * completes with no follow-up work.
 */
package com.bravivio.drivingtest.activity;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;

final class EmptyResultCallback implements ResultCallback {
    private PActivity activity;

    EmptyResultCallback(PActivity pActivity) {
        this.activity = pActivity;
    }

    @Override
    public final void onResult(Result result) {
    }
}
