package com.bravivio.drivingtest.activity;

import android.content.DialogInterface;

final class ShowAnswerListener implements android.content.DialogInterface.OnClickListener {
  private EActivity activity;

  ShowAnswerListener(EActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    // Reloads the whole topic that the current question belongs to, not just this question.
    activity.loadQuestions(
        activity.currentQuestion.getQuestionId());
  }
}
