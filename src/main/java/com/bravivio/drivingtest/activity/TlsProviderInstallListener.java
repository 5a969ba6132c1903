/*
 * Runs after Google Play services reports that its security provider is installed. It then builds
 * a TLSv1.2 SSLContext and creates an engine from it. Failures are only logged and printed, and a
 * failed provider install is ignored.
 */
package com.bravivio.drivingtest.activity;

import android.content.Intent;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.security.ProviderInstaller;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

final class TlsProviderInstallListener implements ProviderInstaller.ProviderInstallListener {
    private SpActivity activity;

    TlsProviderInstallListener(SpActivity spActivity) {
        this.activity = spActivity;
    }

    @Override
    public final void onProviderInstallFailed(int errorCode, Intent intent) {
    }

    @Override
    public final void onProviderInstalled() {
        try {
            SSLContext instance = SSLContext.getInstance("TLSv1.2");
            // Passing null for the key managers, trust managers and random source makes init use
            // the installed providers' defaults.
            instance.init(null, null, null);
            // Creating an engine makes the new context build its engine state now; the engine
            // itself is discarded.
            instance.createSSLEngine();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        } catch (KeyManagementException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }
}
