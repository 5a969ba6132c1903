/*
 * Stand-in for MPAndroidChart (not served here; a renderer), called under the obfuscated names the
 * app uses:  the formatter that turns an axis value into its label.
 */
package com.github.mikephil.charting.e;

public abstract class c {
    public abstract String a(float value);
}
