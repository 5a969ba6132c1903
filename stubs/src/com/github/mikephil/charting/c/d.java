/*
 * Stand-in for MPAndroidChart (not served here; a renderer), called under the obfuscated names the
 * app uses:  a chart's legend; its settings are taken and ignored.
 */
package com.github.mikephil.charting.c;

public final class d extends b {
    public void b(j alignment) {
    }

    public void a(h alignment) {
    }

    public void c(i orientation) {
    }

    public void a(float space) {
    }

    public void b(float space) {
    }

    public void e(float offset) {
    }
}
