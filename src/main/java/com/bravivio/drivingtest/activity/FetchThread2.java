package com.bravivio.drivingtest.activity;

import android.os.Handler;

import com.bravivio.drivingtest.network.UserRepository;

final class FetchThread2 extends Thread {
  private CActivity activity;
  private String filter;
  private String query;
  private Handler handler;

  FetchThread2(CActivity activity, String query, String filter, Handler handler) {
    this.activity = activity;
    this.query = query;
    this.filter = filter;
    this.handler = handler;
  }

  @Override
  public final void run() {
    try {
      activity.store = UserRepository.getInstance().queryByNameAndType(activity.app, query, filter);

    } catch (Exception e) {
      com.crashlytics.android.Crashlytics.logException(e);
    } finally {
      // Sent from finally so the handler always closes the dialog, even when the query throws;
      // store then keeps its earlier value.
      handler.sendEmptyMessage(0);
    }
  }
}
