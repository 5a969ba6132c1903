/*
 * Stand-in for MPAndroidChart (not served here; a renderer), called under the obfuscated names the
 * app uses:  a pie data set keeping its slices; drawing settings are taken and ignored.
 */
package com.github.mikephil.charting.d;

import java.util.ArrayList;
import java.util.List;

public final class m {
    final List<o> entries;

    public m(List<o> entries, String label) {
        // The label is dropped here; the library's data set keeps it.
        this.entries = new ArrayList<>(entries);
    }

    public void c(float space) {
    }

    public void d(float shift) {
    }

    public void e(n position) {
    }

    public void a(float size) {
    }

    public void a(int[] colors) {
    }
}
