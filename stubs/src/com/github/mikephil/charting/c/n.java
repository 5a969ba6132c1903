/*
 * Stand-in for MPAndroidChart (not served here; a renderer), called under the obfuscated names the
 * app uses:  a bar chart's x axis, keeping its settings.
 */
package com.github.mikephil.charting.c;

public final class n extends b {
    boolean gridLines = true, avoidFirstLastClipping, labelsFromCenter, axisLine = true;
    o position;
    float granularity;
    com.github.mikephil.charting.e.c formatter;

    public void a(boolean drawGridLines) {
        gridLines = drawGridLines;
    }

    public void b(o position) {
        this.position = position;
    }

    public void a(float granularity) {
        this.granularity = granularity;
    }

    public void d(boolean avoidFirstLastClipping) {
        this.avoidFirstLastClipping = avoidFirstLastClipping;
    }

    public void c(boolean labelsFromCenter) {
        this.labelsFromCenter = labelsFromCenter;
    }

    public void b(boolean drawAxisLine) {
        axisLine = drawAxisLine;
    }

    public void a(com.github.mikephil.charting.e.c formatter) {
        this.formatter = formatter;
    }

}
