/*
 * Runs a password change off the main thread. run sends the old and new passwords through the
 * UserRepository singleton, stores the answer in the activity's response field, and always posts
 * an empty message so that the handler can react on its own thread.
 */
package com.bravivio.drivingtest.activity;

import android.os.Handler;

import com.bravivio.drivingtest.network.UserRepository;

final class PasswordUpdateThread extends Thread {
  private CActivity activity;
  private String newPassword;
  private String oldPassword;
  private Handler handler;

  PasswordUpdateThread(CActivity activity, String oldPassword, String newPassword, Handler handler) {
    this.activity = activity;
    this.oldPassword = oldPassword;
    this.newPassword = newPassword;
    this.handler = handler;
  }

  @Override
  public final void run() {
    try {
      // The result is written straight onto the activity's field; read it only after the handler's
      // message has arrived.
      activity.response = UserRepository.getInstance().updatePassword(activity.app, oldPassword, newPassword);

    } catch (Exception e) {
      com.crashlytics.android.Crashlytics.logException(e);
    } finally {
      // Sent from finally so the handler always closes the dialog, even when the oldPassword throws;
      // response then keeps its earlier value.
      handler.sendEmptyMessage(0);
    }
  }
}
