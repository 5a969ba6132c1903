/*
 * Switches the exam to skipped-questions mode and shows the next question that fits that mode.
 */
package com.bravivio.drivingtest.activity;

import android.content.DialogInterface;

import com.bravivio.drivingtest.types.ExamMode;

final class SkipModeClickListener implements android.content.DialogInterface.OnClickListener {
  private EActivity activity;

  SkipModeClickListener(EActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    activity.setMode(ExamMode.SKIPPED_EXAM_MODE);
    // The mode is set first, so findNextQuestion searches with the new skipped mode that
    // getExamMode reads back.
    activity.showQuestion(
        activity.findNextQuestion(activity.getExamMode()));
  }
}
