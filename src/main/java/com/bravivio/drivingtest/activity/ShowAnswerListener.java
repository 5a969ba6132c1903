package com.bravivio.drivingtest.activity;

import android.content.DialogInterface;

final class ShowAnswerListener implements android.content.DialogInterface.OnClickListener {
  private EActivity activity;

  ShowAnswerListener(EActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    // Flags the current question on the server, by its question id.
    activity.flagQuestion(
        activity.currentQuestion.getQuestionId());
  }
}
