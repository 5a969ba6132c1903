/*
 * Stand-in for MPAndroidChart (not served here; a renderer), called under the obfuscated names the
 * app uses:  the base of a chart's parts, which can be switched off (taken and ignored).
 */
package com.github.mikephil.charting.c;

public class b {
    public final void e(boolean enabled) {
    }
}
