package com.bravivio.drivingtest.activity;

import android.content.DialogInterface;

import com.bravivio.drivingtest.types.AnswerStatus;

final class WrongAnswerListener implements android.content.DialogInterface.OnClickListener {
  private EActivity activity;

  WrongAnswerListener(EActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    // Marks the current question wrong and revealed, then stores it back in questionMap
    // before showing the same question again.
    activity.currentQuestion.setStatus(AnswerStatus.WRONG);
    activity.currentQuestion.markCompleted();
    activity.questionMap.put(activity.currentQuestion.getNumber(), activity.currentQuestion);
    activity.showQuestion(
        activity
            .currentQuestion.getNumber());
    activity.showExplanation();
  }
}
