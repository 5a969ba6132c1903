/*
 * Stand-in for MPAndroidChart (not served here; a renderer), called under the obfuscated names the
 * app uses:  a bar chart's y axis; its settings are taken and ignored.
 */
package com.github.mikephil.charting.c;

public final class p extends b {
    public void b(r position) {
    }

    public void a(boolean drawGridLines) {
    }

    public void b(boolean drawAxisLine) {
    }

    public void b(float axisMinimum) {
    }
}
