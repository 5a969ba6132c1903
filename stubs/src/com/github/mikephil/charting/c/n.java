/*
 * Stand-in for MPAndroidChart (not served here; a renderer), called under the obfuscated names the
 * app uses:  a bar chart's x axis; its settings are taken and ignored.
 */
package com.github.mikephil.charting.c;

public final class n extends b {
    public void a(boolean drawGridLines) {
    }

    public void b(o position) {
    }

    public void a(float granularity) {
    }

    public void d(boolean avoidFirstLastClipping) {
    }

    public void c(boolean labelsFromCenter) {
    }

    public void b(boolean drawAxisLine) {
    }

    public void a(com.github.mikephil.charting.e.c formatter) {
    }
}
