/*
 * Background thread that flags one question through the statistics repository, then signals the
 * given handler on completion.
 */
package com.bravivio.drivingtest.activity;

import android.os.Handler;

import com.bravivio.drivingtest.network.StatisticsRepository;

final class StoreAnswerThread extends Thread {
  private EActivity activity;
  private Integer questionId;
  private Handler handler;

  StoreAnswerThread(EActivity activity, Integer questionId, Handler handler) {
    this.activity = activity;
    this.questionId = questionId;
    this.handler = handler;
  }

  @Override
  public final void run() {
    try {
      StatisticsRepository.getInstance().flagQuestion(activity.app, questionId);
    } catch (Exception e) {
      com.crashlytics.android.Crashlytics.logException(e);
      e.printStackTrace();
    } finally {
      // The empty message is sent in finally, so the handler still runs, for example to close the
      // progress indicator, when the flag request throws.
      handler.sendEmptyMessage(0);
    }
  }
}
