/*
 * Stand-in for MPAndroidChart (not served here; a renderer), called under the obfuscated names the
 * app uses:  the listener told which entry the user selected.
 */
package com.github.mikephil.charting.h;

public interface d {
    void a(com.github.mikephil.charting.d.j entry);
}
