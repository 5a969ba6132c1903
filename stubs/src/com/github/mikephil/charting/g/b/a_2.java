/*
 * Stand-in for MPAndroidChart (not served here; a renderer), called under the obfuscated names the
 * app uses:  the type of a bar chart's data set.
 */
package com.github.mikephil.charting.g.b;

public interface a_2 {
}
