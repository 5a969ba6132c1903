/*
 * Stand-in for MPAndroidChart (not served here; a renderer), called under the obfuscated names the
 * app uses:  the base of the plain chart views, which draw nothing and keep only their data.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain View here, while MPAndroidChart's Chart is a ViewGroup that can hold child views.
 */
public abstract class Chart extends View {
    private final com.github.mikephil.charting.c.c description = new com.github.mikephil.charting.c.c();
    private final com.github.mikephil.charting.c.d legend = new com.github.mikephil.charting.c.d();

    Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final com.github.mikephil.charting.c.c M() {
        return description;
    }

    public final com.github.mikephil.charting.c.d N() {
        return legend;
    }

    public final void a(com.github.mikephil.charting.h.d listener) {
    }
}
