/*
 * Stand-in for MPAndroidChart (not served here; a renderer), called under the obfuscated names the
 * app uses:  the y-axis label position.
 */
package com.github.mikephil.charting.c;

public enum r {
    OUTSIDE_CHART$7255c954
}
