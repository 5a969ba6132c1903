/*
 * Stand-in for MPAndroidChart (not served here; a renderer), called under the obfuscated names the
 * app uses:  one pie slice, a value with its label.
 */
package com.github.mikephil.charting.d;

public final class o extends j {
    public o(float value, String label) {
        super(0f, value);
    }
}
