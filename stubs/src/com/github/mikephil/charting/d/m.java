/*
 * Stand-in for MPAndroidChart (not served here; a renderer), called under the obfuscated names the
 * app uses:  a pie data set, its slices and their drawing settings.
 */
package com.github.mikephil.charting.d;

import java.util.ArrayList;
import java.util.List;

public final class m {
    final List<o> entries;
    final String label;
    float sliceSpace, selectionShift, valueTextSize;
    n valuePosition;
    int[] colors;

    public m(List<o> entries, String label) {
        this.entries = new ArrayList<>(entries);
        this.label = label;
    }

    public void c(float space) {
        sliceSpace = space;
    }

    public void d(float shift) {
        selectionShift = shift;
    }

    public void e(n position) {
        valuePosition = position;
    }

    public void a(float size) {
        valueTextSize = size;
    }

    public void a(int[] colors) {
        this.colors = colors.clone();
    }
}
