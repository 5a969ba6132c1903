/*
 * Stand-in for MPAndroidChart (not served here; a renderer), called under the obfuscated names the
 * app uses:  a bar chart's data.
 */
package com.github.mikephil.charting.d;

public final class a_2 {
    final com.github.mikephil.charting.g.b.a_2 dataSet;

    public a_2(com.github.mikephil.charting.g.b.a_2 dataSet) {
        this.dataSet = dataSet;
    }
}
