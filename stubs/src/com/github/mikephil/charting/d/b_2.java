/*
 * Stand-in for MPAndroidChart (not served here; a renderer), called under the obfuscated names the
 * app uses:  a bar data set, its bars and label.
 */
package com.github.mikephil.charting.d;

import java.util.ArrayList;
import java.util.List;

public final class b_2 implements com.github.mikephil.charting.g.b.a_2 {
    final List<c> entries;

    public b_2(List<c> entries, String label) {
        this.entries = new ArrayList<>(entries);
    }
}
