/*
 * Stand-in for MPAndroidChart (not served here; a renderer), called under the obfuscated names the
 * app uses:  the legend's vertical alignment.
 */
package com.github.mikephil.charting.c;

public enum j {
    TOP$781b2e88
}
