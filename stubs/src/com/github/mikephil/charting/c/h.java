/*
 * Stand-in for MPAndroidChart (not served here; a renderer), called under the obfuscated names the
 * app uses:  the legend's horizontal alignment.
 */
package com.github.mikephil.charting.c;

public enum h {
    RIGHT$5fa68dda
}
