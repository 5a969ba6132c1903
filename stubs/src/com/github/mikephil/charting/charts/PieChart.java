/*
 * Stand-in for MPAndroidChart (not served here; a renderer), called under the obfuscated names the
 * app uses:  a pie chart view keeping its data; its settings are taken and ignored.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

public final class PieChart extends Chart {
    com.github.mikephil.charting.d.l data;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(com.github.mikephil.charting.d.l data) {
        this.data = data;
        invalidate();
    }

    public void c(boolean usePercentValues) {
    }

    public void b(float left, float top, float right, float bottom) {
    }

    public void a(float dragDecelerationFrictionCoef) {
    }

    public void a(boolean drawHoleEnabled) {
    }

    public void b(int color) {
    }

    public void c(int color) {
    }

    public void d(int alpha) {
    }

    public void c(float radius) {
    }

    public void b(boolean drawCenterText) {
    }

    public void a(int millis, com.github.mikephil.charting.a.b_2 easing) {
    }

    public void e(int color) {
    }

    public void d(float size) {
    }
}
