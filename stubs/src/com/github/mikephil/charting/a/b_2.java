/*
 * Stand-in for MPAndroidChart (not served here; a renderer), called under the obfuscated names the
 * app uses:  an animation easing option.
 */
package com.github.mikephil.charting.a;

public enum b_2 {
    b
}
