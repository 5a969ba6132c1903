/*
 * Loads the topic list off the UI thread behind a non-cancelable spinner dialog, then closes the
 * dialog and has the activity show its states. A weak reference keeps a pending task from holding
 * the activity alive.
 */
package com.bravivio.drivingtest.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.bravivio.canada_driving_practice.R;
import com.bravivio.drivingtest.network.ExamRepository;

import java.lang.ref.WeakReference;

final class LoadTask extends AsyncTask {
  private ProgressDialog dialog;
  private WeakReference<UKECActivity> activityRef;

  @Override
  protected final Object doInBackground(Object[] avoid) {
    return this.loadData();
  }

  @Override
  protected final void onPostExecute(Object s) {
    super.onPostExecute((String) s);
    UKECActivity activity = activityRef.get();
    // If the activity was collected or destroyed, its windows are gone, so the task returns before
    // touching the dialog or any views.
    if (activity == null || activity.isDestroyed()) {
      return;
    }
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }

    try {
      activity.showStates();
    } catch (Exception ex) {
      com.crashlytics.android.Crashlytics.logException(ex);

    }
  }

  LoadTask(UKECActivity activity) {
    activityRef = new WeakReference<>(activity);
  }

  @Override
  protected final void onPreExecute() {
    super.onPreExecute();
    UKECActivity activity = activityRef.get();
    this.dialog = new ProgressDialog(activity);
    this.dialog.setMessage(activity.getString(R.string.loading));
    this.dialog.setCancelable(false);
    this.dialog.setIndeterminate(false);
    this.dialog.setProgressStyle(0);
    this.dialog.show();
  }

  private String loadData() {
    try {
      UKECActivity activity = activityRef.get();
      // Writes the result into the activity's items field from the background thread. Failures are
      // logged but still return the same marker, so showStates runs on the old items.
      activity.items = ExamRepository.getInstance().loadTopics(activity.app);
    } catch (Exception ex) {
      com.crashlytics.android.Crashlytics.logException(ex);
      ex.printStackTrace();
    }
    return "SUCCESS";
  }
}
