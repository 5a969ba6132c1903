/*
 * Turns the seek bar's progress into an exam time limit in minutes, writing it to
 * ESActivity.timeLimit and to the seekValueText label.
 */
package com.bravivio.drivingtest.activity;

import android.widget.SeekBar;

import com.bravivio.canada_driving_practice.R;

final class MinutesSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private ESActivity activity;
    private int baseMinutes;

    MinutesSeekBarListener(ESActivity activity) {
        this.activity = activity;
        // Progress is added to this base, so progress 0 means 30 minutes and progress 15 means 45,
        // with the label reading "45 " followed by the minutes string.
        baseMinutes = 30;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.timeLimit = baseMinutes + progress;
        activity.seekValueText.setText((baseMinutes + progress) + " " + activity.getString(R.string.minutes));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
