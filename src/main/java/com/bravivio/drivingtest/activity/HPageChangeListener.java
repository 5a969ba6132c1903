/*
 * Passes each newly selected page position of the ViewPager to HActivity.updateDots. Scroll
 * offsets and scroll state changes are received but ignored.
 */
package com.bravivio.drivingtest.activity;

import androidx.viewpager.widget.ViewPager;

final class HPageChangeListener implements ViewPager.OnPageChangeListener {
    private HActivity activity;

    HPageChangeListener(HActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        activity.updateDots(position);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset,
                                     int positionOffsetPixels) {
    }
}
