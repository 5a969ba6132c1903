/*
 * Click handler for EHActivity's challenge-bank entry. When the device is online and a password is
 * stored, it records "CHALLENGE_BANK" as the clicked test and starts an ExamQuestionsLoadTask
 * titled with the challenge-bank string. The task is kept in the activity's statisticsTask field.
 * Otherwise a long toast asks for a connection or a login, tested in that order, and the clicked
 * test id is not changed.
 */
package com.bravivio.drivingtest.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bravivio.canada_driving_practice.R;
import com.bravivio.drivingtest.GlobalApplication;
import com.bravivio.drivingtest.prefs.AppPreferences;

final class ChallengeBankClickListener implements View.OnClickListener {
	private EHActivity activity;

	ChallengeBankClickListener(EHActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (GlobalApplication.isOnline(this.activity.getBaseContext())) {
			if (!TextUtils.isEmpty(AppPreferences.getInstance(this.activity.hostActivity).getPassword())) {
				AppPreferences.getInstance(this.activity).setClickedTestId("CHALLENGE_BANK");
				this.activity.statisticsTask = new ExamQuestionsLoadTask(this.activity.hostActivity, this.activity.getString(R.string.challenge_bank));
				this.activity.statisticsTask.execute();
			} else {
				BaseActivity.showToast(this.activity.hostActivity, this.activity.getString(R.string.please_login_text), Toast.LENGTH_LONG);
			}
		} else {
			BaseActivity.showToast(this.activity.hostActivity, this.activity.getString(R.string.internet_connection), Toast.LENGTH_LONG);
		}
	}
}
