/*
 * Callback for logging analytics events, with or without one extra string value.
 */
package com.bravivio.drivingtest.types;

import android.os.Bundle;

public interface AnalyticsListener {
    void logEvent(String eventKey, Bundle bundle);

    void logEventWithParam(String eventKey, String eventValue, Bundle bundle);
}
