/*
 * Stand-in for MPAndroidChart (not served here; a renderer), called under the obfuscated names the
 * app uses:  a chart's legend, keeping its settings.
 */
package com.github.mikephil.charting.c;

public final class d extends b {
    j vertical;
    h horizontal;
    i orientation;
    float xEntrySpace, yEntrySpace, yOffset;

    public void b(j alignment) {
        vertical = alignment;
    }

    public void a(h alignment) {
        horizontal = alignment;
    }

    public void c(i orientation) {
        this.orientation = orientation;
    }

    public void a(float space) {
        xEntrySpace = space;
    }

    public void b(float space) {
        yEntrySpace = space;
    }

    public void e(float offset) {
        yOffset = offset;
    }
}
