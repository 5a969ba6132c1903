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
    // Marks the current question wrong and counts the attempt, then stores it back in questionMap
    // before showing the same question again.
    activity.currentQuestion.setAnswerStatus(AnswerStatus.WRONG);
    activity.currentQuestion.incrementAttempts();
    activity.questionMap.put(activity.currentQuestion.getId(), activity.currentQuestion);
    activity.showQuestion(
        activity
            .currentQuestion.getId());
    activity.updateProgress();
  }
}
