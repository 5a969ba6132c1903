/*
 * Stand-in for MPAndroidChart (not served here; a renderer), called under the obfuscated names the
 * app uses:  a pie chart view keeping its data and settings.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

public final class PieChart extends Chart {
    com.github.mikephil.charting.d.l data;
    boolean percentValues, drawHole, drawCenterText;
    float[] extraOffsets;
    float dragDeceleration, holeRadius, entryLabelTextSize;
    int holeColor, transparentCircleColor, transparentCircleAlpha, entryLabelColor;
    com.github.mikephil.charting.a.b_2 easing;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(com.github.mikephil.charting.d.l data) {
        this.data = data;
        invalidate();
    }

    public void c(boolean usePercentValues) {
        percentValues = usePercentValues;
    }

    public void b(float left, float top, float right, float bottom) {
        extraOffsets = new float[]{left, top, right, bottom};
    }

    public void a(float dragDecelerationFrictionCoef) {
        dragDeceleration = dragDecelerationFrictionCoef;
    }

    public void a(boolean drawHoleEnabled) {
        drawHole = drawHoleEnabled;
    }

    public void b(int color) {
        holeColor = color;
    }

    public void c(int color) {
        transparentCircleColor = color;
    }

    public void d(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void c(float radius) {
        holeRadius = radius;
    }

    public void b(boolean drawCenterText) {
        this.drawCenterText = drawCenterText;
    }

    public void a(int millis, com.github.mikephil.charting.a.b_2 easing) {
        animationMillisY = millis;
        this.easing = easing;
    }

    public void e(int color) {
        entryLabelColor = color;
    }

    public void d(float size) {
        entryLabelTextSize = size;
    }
}
