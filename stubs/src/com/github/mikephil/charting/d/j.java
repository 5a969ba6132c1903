/*
 * Stand-in for MPAndroidChart (not served here; a renderer), called under the obfuscated names the
 * app uses:  one chart entry, an x and a y value.
 */
package com.github.mikephil.charting.d;

public class j {
    private final float x;

    j(float x, float y) {
        // The y value is dropped here; the library's entry keeps it.
        this.x = x;
    }

    public final float d() {
        return x;
    }
}
