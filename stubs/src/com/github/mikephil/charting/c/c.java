/*
 * Stand-in for MPAndroidChart (not served here; a renderer), called under the obfuscated names the
 * app uses:  a chart's description text.
 */
package com.github.mikephil.charting.c;

public final class c extends b {
}
