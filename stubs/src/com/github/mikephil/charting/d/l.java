/*
 * Stand-in for MPAndroidChart (not served here; a renderer), called under the obfuscated names the
 * app uses:  a pie chart's data.
 */
package com.github.mikephil.charting.d;

public final class l {
    final m dataSet;

    public l(m dataSet) {
        this.dataSet = dataSet;
    }
}
