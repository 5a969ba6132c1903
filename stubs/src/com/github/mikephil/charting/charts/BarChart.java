/*
 * Stand-in for MPAndroidChart (not served here; a renderer), called under the obfuscated names the
 * app uses:  a bar chart view keeping its data; its settings are taken and ignored.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

public final class BarChart extends Chart {
    private final com.github.mikephil.charting.c.n xAxis = new com.github.mikephil.charting.c.n();
    private final com.github.mikephil.charting.c.p leftAxis = new com.github.mikephil.charting.c.p();
    private final com.github.mikephil.charting.c.p rightAxis = new com.github.mikephil.charting.c.p();
    com.github.mikephil.charting.d.a_2 data;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(int millisX, int millisY) {
    }

    public void a(boolean pinchZoom) {
    }

    public void b(boolean doubleTapZoom) {
    }

    public void d(boolean scaleX) {
    }

    public void c(boolean scaleY) {
    }

    public void a(com.github.mikephil.charting.d.a_2 data) {
        this.data = data;
        invalidate();
    }

    public com.github.mikephil.charting.c.n F() {
        return xAxis;
    }

    public com.github.mikephil.charting.c.p t() {
        return leftAxis;
    }

    public com.github.mikephil.charting.c.p u() {
        return rightAxis;
    }
}
