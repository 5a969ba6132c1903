/*
 * Stand-in for MPAndroidChart (not served here; a renderer), called under the obfuscated names the
 * app uses:  one chart entry, an x and a y value.
 */
package com.github.mikephil.charting.d;

public class j {
    private final float x;
    private final float y;

    j(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public final float d() {
        return x;
    }
}
