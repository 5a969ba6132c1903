/*
 * Stand-in for MPAndroidChart (not served here; a renderer), called under the obfuscated names the
 * app uses:  a bar chart's y axis, keeping its settings.
 */
package com.github.mikephil.charting.c;

public final class p extends b {
    r labelPosition;
    boolean gridLines = true, axisLine = true;
    float minimum;

    public void b(r position) {
        labelPosition = position;
    }

    public void a(boolean drawGridLines) {
        gridLines = drawGridLines;
    }

    public void b(boolean drawAxisLine) {
        axisLine = drawAxisLine;
    }

    public void b(float axisMinimum) {
        minimum = axisMinimum;
    }
}
