/*
 * Click handler for EHActivity's bookmarked entry. It loads those questions through an
 * ExamQuestionsLoadTask when the device is online and a password is stored, and otherwise shows a
 * long toast about the connection or the login.
 */
package com.bravivio.drivingtest.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bravivio.canada_driving_practice.R;
import com.bravivio.drivingtest.GlobalApplication;
import com.bravivio.drivingtest.prefs.AppPreferences;

final class FavoriteClickListener implements View.OnClickListener {
	private EHActivity activity;

	FavoriteClickListener(EHActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// "FAVORITE" is stored before either check, so it becomes the clicked test id even when
		// the load is refused. The challenge-bank handler stores its id only on success.
		AppPreferences.getInstance(this.activity).setClickedTestId("FAVORITE");
		if (GlobalApplication.isOnline(this.activity.getBaseContext())) {
			if (!TextUtils.isEmpty(AppPreferences.getInstance(this.activity.hostActivity).getPassword())) {
				this.activity.statisticsTask = new ExamQuestionsLoadTask(this.activity.hostActivity, this.activity.getString(R.string.bookmarked));
				this.activity.statisticsTask.execute();
			} else {
				BaseActivity.showToast(this.activity.hostActivity, this.activity.getString(R.string.please_login_text), Toast.LENGTH_LONG);
			}
		} else {
			BaseActivity.showToast(this.activity.hostActivity, this.activity.getString(R.string.internet_connection), Toast.LENGTH_LONG);
		}
	}
}
