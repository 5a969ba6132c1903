/*
 * Stand-in for MPAndroidChart (not served here; a renderer), called under the obfuscated names the
 * app uses:  the legend's orientation.
 */
package com.github.mikephil.charting.c;

public enum i {
    VERTICAL$2905256b
}
