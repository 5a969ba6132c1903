/*
 * Stand-in for Google Mobile Ads' AdRequest (not served here): no ad network is reachable, so a
 * request carries nothing.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    /** No ad network is reachable here, so every load ends with this code. */
    static final int ERROR_CODE_NO_FILL = 3;

    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            // Ignored here; the library serves test ads to the devices added.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
