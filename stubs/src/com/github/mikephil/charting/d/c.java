/*
 * Stand-in for MPAndroidChart (not served here; a renderer), called under the obfuscated names the
 * app uses:  one bar, with the object it stands for.
 */
package com.github.mikephil.charting.d;

public final class c extends j {
    public c(float x, float y, Object data) {
        super(x, y);
    }
}
