/*
 * Stand-in for MPAndroidChart (not served here; a renderer), called under the obfuscated names the
 * app uses:  the x-axis position.
 */
package com.github.mikephil.charting.c;

public enum o {
    BOTTOM$41ee28be
}
