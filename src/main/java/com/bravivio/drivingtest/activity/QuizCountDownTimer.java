/*
 * Counts down the exam time, storing the remaining time and updating the activity's timer text on
 * each tick, and ends the exam when time runs out.
 */
package com.bravivio.drivingtest.activity;

import android.os.CountDownTimer;

final class QuizCountDownTimer extends CountDownTimer {
  private EActivity activity;

  QuizCountDownTimer(EActivity activity, long millisInFuture, long countDownInterval) {
    // the tick interval is always one second, whatever is passed in
    super(millisInFuture, 1000L);
    this.activity = activity;
  }

  @Override
  public final void onFinish() {
    activity.finishExam();
  }

  @Override
  public final void onTick(long millisUntilFinished) {
    activity.setMillisTick(millisUntilFinished);
    // Remaining milliseconds are shown as mm:ss, for example 125500 ms gives 125 s, which is 2
    // minutes 5 seconds, shown as "02:05".
    int totalSeconds = (int) (millisUntilFinished / 1000L);
    int minutes = totalSeconds / 60;
    int seconds = totalSeconds % 60;
    activity.examTimerText.setText(String.format("%02d:%02d", Integer.valueOf(minutes), Integer.valueOf(seconds)));
  }
}
