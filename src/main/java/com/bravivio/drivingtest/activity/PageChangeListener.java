/*
 * Passes each newly selected ViewPager page index to UKECActivity.updateDots. Scroll progress and
 * scroll-state changes are ignored.
 */
package com.bravivio.drivingtest.activity;

import androidx.viewpager.widget.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
    private UKECActivity activity;

    PageChangeListener(UKECActivity uKECActivity) {
        this.activity = uKECActivity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        this.activity.updateDots(position);
    }
}
