/*
 * Stand-in for the Spotlight library's listener (not served here): told when the user dismisses a
 * spotlight, with its usage id.
 */
package com.wooplr.spotlight.utils;

public interface SpotlightListener {
    void onUserClicked(String usageId);
}
