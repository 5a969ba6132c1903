/*
 * Shows the seek bar layout when the practice radio is checked and hides it when the read radio is
 * checked. Any other checked id, including -1 when the group is cleared, leaves its visibility
 * unchanged.
 */
package com.bravivio.drivingtest.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.bravivio.canada_driving_practice.R;

final class ModeRadioListener implements RadioGroup.OnCheckedChangeListener {
    private ESActivity activity;

    ModeRadioListener(ESActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.read_radio) {
            activity.seekBarLayout.setVisibility(View.GONE);
        } else if (checkedId == R.id.prac_radio) {
            activity.seekBarLayout.setVisibility(View.VISIBLE);
        }
    }
}
