/*
 * Stand-in for MPAndroidChart (not served here; a renderer), called under the obfuscated names the
 * app uses:  where a pie slice's value is drawn.
 */
package com.github.mikephil.charting.d;

public enum n {
    OUTSIDE_SLICE$64bd2293
}
