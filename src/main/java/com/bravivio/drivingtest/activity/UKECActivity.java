/*
 * Home screen. It offers Car and Motorcycle buttons that record a vehicle type and open
 * EHActivity, a pager of ad pages with page dots, and a two-column province grid built by
 * showStates. onCreate also sets up the navigation drawer and shows a rating dialog; any exception
 * from that dialog is only logged. Leaving the screen takes two back presses within two seconds,
 * and onDestroy cancels the load task.
 */
package com.bravivio.drivingtest.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.crashlytics.android.Crashlytics;
import com.bravivio.canada_driving_practice.R;
import com.bravivio.drivingtest.GlobalApplication;
import com.bravivio.drivingtest.adapter.AdsPagerAdapter;
import com.bravivio.drivingtest.adapter.StateAdapter;
import com.bravivio.drivingtest.dialog.RatingDialog;
import com.bravivio.drivingtest.model.ExamSection;
import com.bravivio.drivingtest.prefs.AppPreferences;

import java.util.ArrayList;

public class UKECActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Static, so it is shared by all instances and kept while the process lives. It starts at 0,
	 * so the first press always shows the toast.
	 */
	private static long lastBackPressTime;
	private LoadTask dataTask;
	private LinearLayout dotsLayout;
	private AdsPagerAdapter pagerAdapter;
	ArrayList<ExamSection> items;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ukec);
		app = (GlobalApplication) getApplication();
		setupToolbar();
		getSupportActionBar().setTitle(getString(R.string.app_name));
		findViewById(R.id.btn_car).setOnClickListener(this);
		findViewById(R.id.btn_motor_cycle).setOnClickListener(this);
		ViewPager pager = (ViewPager) findViewById(R.id.ads_pager);
		pagerAdapter = new AdsPagerAdapter(this);
		pager.setAdapter(pagerAdapter);
		dotsLayout = (LinearLayout) findViewById(R.id.dots_layout);
		// Must come after pagerAdapter and dotsLayout are assigned, since updateDots reads both.
		updateDots(0);
		pager.addOnPageChangeListener(new PageChangeListener(this));
		// Emptied before the load task starts.
		items = new ArrayList<>();
		dataTask = new LoadTask(this);
		dataTask.execute();
		setupNavigationDrawer();
		// A failure in the rating dialog does not abort onCreate.
		try {
			showRatingDialog();
		} catch (Exception e) {
			Crashlytics.logException(e);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;

		// Creating the intent for EHActivity
		intent = new Intent(getBaseContext(), EHActivity.class);

		// The intent is built before the switch, and any view id other than the two buttons does
		// nothing.
		switch (v.getId()) {

		// User has clicked the car button
		case R.id.btn_car:
			if (GlobalApplication.isOnline(this)) {
				// The vehicle type is stored before EHActivity starts. When offline nothing is
				// stored and only the toast shows.
				AppPreferences.getInstance(this).setClickedVehicleType("P");
				startActivity(intent);
			} else {
				showToast(this, getString(R.string.internet_connection), Toast.LENGTH_LONG);
			}
			break;

		// User has clicked the motorcycle button
		case R.id.btn_motor_cycle:
			if (GlobalApplication.isOnline(this)) {
				AppPreferences.getInstance(this).setClickedVehicleType("M");
				startActivity(intent);
			} else {
				showToast(this, getString(R.string.internet_connection), Toast.LENGTH_LONG);
			}
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (app == null) {
			app = (GlobalApplication) getApplication();
		}
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		// Handle navigation view item clicks here.
		int id = item.getItemId();
		// Same steps as the base handler. navigateTo's home case does nothing on this screen.
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawer.closeDrawer(GravityCompat.START);
		navigateTo(id);
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Only the reference is dropped; this method does not dismiss any dialog.
		progressDialog = null;
	}

	@Override
	public void onBackPressed() {
		// Example: a press at 10,000 ms after one at 9,000 gives 11,000 > 10,000, so the screen
		// exits. After a press at 7,000 the sum is 9,000, so the toast shows. The time is updated
		// on every press, so a second press within two seconds of the toast exits.
		if (lastBackPressTime + 2_000 > System.currentTimeMillis()) {
			super.onBackPressed();
		} else {
			showToast(this, getString(R.string.press_again), Toast.LENGTH_SHORT);
		}
		lastBackPressTime = System.currentTimeMillis();
	}

	final void updateDots(int activeDotIndex) {
		dotsLayout.removeAllViews();
		// One dot per adapter page.
		for (int i = 0; i < pagerAdapter.getCount(); i++) {
			ImageView dot = new ImageView(this);
			if (i == activeDotIndex) {
				// Context.getDrawable(int) needs API 21; older versions go through Resources
				// instead.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					dot.setImageDrawable(getDrawable(R.drawable.circle_filled));
				} else {
					dot.setImageDrawable(getResources().getDrawable(R.drawable.circle_filled));
				}
			} else {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					dot.setImageDrawable(getDrawable(R.drawable.circle_empty));
				} else {
					dot.setImageDrawable(getResources().getDrawable(R.drawable.circle_empty));
				}
			}
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(4, 0, 4, 0);
			dotsLayout.addView(dot, params);
		}
	}

	@Override
	protected void onDestroy() {
		if (dataTask != null) {
			dataTask.cancel(true);
		}
		super.onDestroy();
	}

	/**
	 * Once the exam list is loaded: the last chosen province becomes the current one, so Car and
	 * Motorcycle open its exams, and the provinces are offered for a new choice.
	 */
	final void showStates() {
		AppPreferences.getInstance(this).setClickedState(AppPreferences.getInstance(this).getLastClickedState());
		RecyclerView states = (RecyclerView) findViewById(R.id.home_list);
		// The provinces are laid out in two columns.
		states.setLayoutManager(new GridLayoutManager(this, 2));
		states.setAdapter(new StateAdapter(this));
	}

	final void showRatingDialog() {
		RatingDialog ratingDialog = new RatingDialog(this);
		ratingDialog.setConditions(4, 1, 4, 1);
		// The user has to pick an option to close it.
		ratingDialog.setCancelable(Boolean.FALSE);
		ratingDialog.setMessage(getString(R.string.rta_dialog_message));
		ratingDialog.setTitle(getString(R.string.app_name));
		ratingDialog.setIcon(R.mipmap.ic_launcher);
		ratingDialog.setPositiveText("4-5 Stars");
		ratingDialog.setNegativeText("1-3 Stars");
		ratingDialog.show();
	}
}
