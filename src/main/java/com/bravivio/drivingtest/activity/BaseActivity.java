/*
 * Shared base for the app's screens. It sets up the toolbar and the navigation drawer, routes
 * drawer and menu choices to other activities, shows banner and interstitial ads, and offers small
 * toast and dialog helpers. Two stored values drive most of its choices. A non-empty stored
 * password marks a logged-in user. The stored inventory JSON, checked against product ids from the
 * cached configuration, decides whether the user counts as premium. saveAnswer refreshes that
 * inventory, and isPremiumUser reads it back for the drawer setup and every ad method. Subclasses
 * should call setupToolbar before setupNavigationDrawer so the drawer toggle gets the toolbar.
 */
package com.bravivio.drivingtest.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.bravivio.canada_driving_practice.R;
import com.bravivio.drivingtest.GlobalApplication;
import com.bravivio.drivingtest.billing.BillingClientHandle;
import com.bravivio.drivingtest.billing.InventoryResult;
import com.bravivio.drivingtest.loader.BillingService;
import com.bravivio.drivingtest.prefs.AppPreferences;
import com.bravivio.drivingtest.session.ExamAttempt;

public class BaseActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

	private NavigationView navigationView;
	protected Toolbar toolbar;
	public DrawerLayout drawerLayout;
	protected GlobalApplication app;
	private AdRequest.Builder adRequestBuilder;
	protected AdView adView;
	protected InterstitialAd interstitialAd;
	protected InputMethodManager inputMethodManager;
	private static final String LOG_TAG = BaseActivity.class.getSimpleName();
	/**
	 * Filled by the first getConfig call and kept for the life of this activity instance.
	 */
	private ExamAttempt config;
	protected ProgressDialog progressDialog;

	protected final void setupToolbar() {
		// Keeps a toolbar that a subclass already assigned. If the layout has no R.id.toolbar, the
		// action bar is left as the theme provides it.
		if (toolbar == null) {
			toolbar = findViewById(R.id.toolbar);
		}
		if (toolbar != null) {
			setSupportActionBar(toolbar);
		}
	}

	protected final Toolbar setupHomeToolbar() {
		setupToolbar();
		// Needs a non-null support action bar, meaning either the toolbar was found or the theme
		// supplies one; otherwise this throws NullPointerException.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		return toolbar;
	}

	private AdRequest.Builder getAdRequestBuilder() {
		// Built once per activity and shared by banner and interstitial requests, so the test
		// devices are added only once.
		if (adRequestBuilder == null) {
			adRequestBuilder = new AdRequest.Builder();
			adRequestBuilder.addTestDevice("69E069BE435E58F4C71E8B34F4A12C5F").addTestDevice("84CC64838C83B3C2F4F8FB990FE00171");
		}
		return adRequestBuilder;
	}

	public final ExamAttempt getConfig() {
		// Parsed lazily and only once, so later changes to the stored configuration are not seen
		// by this instance. SpActivity.isUpdateAvailable re-parses the configuration on every call
		// instead.
		if (config == null) {
			Gson gson = new Gson();
			config = gson.fromJson(AppPreferences.getInstance(this).getAppConfiguration(), ExamAttempt.class);
		}
		return config;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
			case android.R.id.home:
				onBackPressed();
				return true;
			case R.id.settings:
				Intent intent = new Intent(BaseActivity.this, RActivity.class);
				startActivity(intent);
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	protected final void setupNavigationDrawer() {
		// This is the only place inputMethodManager is assigned, so it stays null in subclasses
		// that never set up the drawer.
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		drawerLayout = findViewById(R.id.drawer_layout);
		ActionBarDrawerToggle toggle = new NavigationDrawerToggle(this, this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		drawerLayout.setDrawerListener(toggle);
		toggle.syncState();
		navigationView = findViewById(R.id.nav_view);
		View header = navigationView.inflateHeaderView(R.layout.nav_header_home);
		LinearLayout linearLayout = header.findViewById(R.id.drawer_header);
		TextView username = header.findViewById(R.id.username);
		TextView emailAddress = header.findViewById(R.id.email_address);
		// A user counts as logged in when the stored password is non-empty. Guests see the guest
		// label and a blank email.
		if (TextUtils.isEmpty(AppPreferences.getInstance(getBaseContext()).getPassword())) {
			username.setText(getString(R.string.guest_user));
			emailAddress.setText("");
		} else {
			username.setText(getDisplayName());
			emailAddress.setText(AppPreferences.getInstance(getBaseContext()).getEmail());
		}
		linearLayout.setOnClickListener(new HomeButtonClickListener(this));
		navigationView.setNavigationItemSelectedListener(this);
		// Exactly one of login and profile is visible, using the same password test as the header.
		if (TextUtils.isEmpty(AppPreferences.getInstance(this).getPassword())) {
			navigationView.getMenu().findItem(R.id.login).setVisible(true);
			navigationView.getMenu().findItem(R.id.profile).setVisible(false);
		} else {
			navigationView.getMenu().findItem(R.id.login).setVisible(false);
			navigationView.getMenu().findItem(R.id.profile).setVisible(true);
		}
		// The subscription item is only ever hidden here; for non-premium users it keeps the
		// menu's default visibility.
		if (isPremiumUser()) {
			navigationView.getMenu().findItem(R.id.topic_subscription).setVisible(false);
		}
	}

	public final void navigateTo(int id) {
		switch (id) {
			case R.id.topic_home:
				// The two home screens skip this case so no second home copy is stacked.
				// FLAG_ACTIVITY_CLEAR_TOP reuses an existing home instance and removes the
				// activities above it.
				if (!(this instanceof HActivity) && !(this instanceof UKECActivity)) {
					Intent intent = new Intent(this, GlobalApplication.getHomeActivityClass());
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
				break;

			case R.id.login:
				startActivity(new Intent(this, LActivity.class));
				break;

			case R.id.topic_subscription:
				startActivity(new Intent(this, IabActivity.class));
				break;

			case R.id.profile:
				startActivity(new Intent(this, PActivity.class));
				break;

			case R.id.settings:
				startActivity(new Intent(this, RActivity.class));
				break;

			case R.id.rate_us:
				// Opens the store listing for this app's own package through the market scheme.
				final Uri uri = Uri.parse("market://details?id=" + getPackageName());
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
				break;

			default:
				break;
		}
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		int id = item.getItemId();
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		// The drawer is closed before navigating. Returning true marks the item as handled.
		drawer.closeDrawer(GravityCompat.START);
		navigateTo(id);
		return true;
	}

	private String getDisplayName() {
		if (!TextUtils.isEmpty(AppPreferences.getInstance(getBaseContext()).getUserFullName())) {
			try {
				// Stored as "first|last"
				String[] names = AppPreferences.getInstance(this).getUserFullName().split("\\|");
				// Only the first two parts are used: "Ann|Lee|X" gives "Ann Lee" and "Ann" gives
				// "Ann". Any exception is logged and the method falls back to "".
				if (names.length > 1) {
					return names[0] + " " + names[1];
				} else {
					return names[0];
				}
			} catch (Exception e) {
				Crashlytics.logException(e);
			}
		}
		return "";
	}

	public final void updateBannerAd() {
		adView = findViewById(R.id.adView);
		if (!isPremiumUser()) {
			// Load the banner only on every fifth call
			Integer adsCounter = AppPreferences.getInstance(this).getAdsCounter();
			// The counter is persisted, so it spans screens and launches. Example: stored 4
			// becomes 5, 5 % 5 == 0, so the banner loads and the counter resets to 0. Stored 2
			// becomes 3 and nothing loads.
			AppPreferences.getInstance(this).setAdsCounter(adsCounter + 1);
			if (AppPreferences.getInstance(this).getAdsCounter() % 5 == 0) {
				loadBannerAd();
				AppPreferences.getInstance(this).setAdsCounter(0);
			}
		} else {
			// Premium users get any banner in the layout hidden. The non-premium path uses adView
			// without a null check, so that layout must contain R.id.adView.
			if (adView != null) {
				adView.setVisibility(View.GONE);
			}
		}
	}

	public final void showBannerAd() {
		adView = findViewById(R.id.adView);
		if (!isPremiumUser()) {
			// Unlike updateBannerAd, this loads a banner on every call for non-premium users.
			loadBannerAd();
		} else {
			if (adView != null) {
				adView.setVisibility(View.GONE);
			}
		}
	}

	private void loadBannerAd() {
		AdRequest adRequest = getAdRequestBuilder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new AdVisibilityListener(this));
	}

	public final void showInterstitialAd(Context context) {
		if (!isPremiumUser()) {
			AdRequest adRequest = getAdRequestBuilder().build();
			// Each call replaces the previous interstitial with a new one and only starts loading
			// it. InterstitialAdListener receives its ad events.
			interstitialAd = new InterstitialAd(context);
			interstitialAd.setAdUnitId(getString(R.string.admob_interstitial));
			interstitialAd.loadAd(adRequest);
			interstitialAd.setAdListener(new InterstitialAdListener(this));
		}
	}

	/**
	 * Page dots for a pager of count pages, the active one filled.
	 */
	final void showDots(LinearLayout dotsLayout, int count, int activeDotIndex) {
		// Clears the old dots so repeated calls redraw rather than append. An activeDotIndex
		// outside 0..count-1 leaves every dot empty.
		dotsLayout.removeAllViews();
		for (int i = 0; i < count; i++) {
			ImageView dot = new ImageView(this);
			dot.setImageDrawable(getDrawable(i == activeDotIndex ? R.drawable.circle_filled : R.drawable.circle_empty));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// setMargins takes pixels, so the gap is 4 px on each side whatever the screen
			// density.
			params.setMargins(4, 0, 4, 0);
			dotsLayout.addView(dot, params);
		}
	}

	public static void showToast(Activity mActivity, String message, int length) {
		Toast toast = Toast.makeText(mActivity, message, length);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	protected final void showMessageDialog(String title, String message) {
		new AlertDialog.Builder(this)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton("Ok", new MessageDialogListener(this))
				.show();
	}

	public final boolean isPremiumUser() {
		// An empty or missing inventory means not premium. Otherwise the JSON is parsed again on
		// every call.
		if (!TextUtils.isEmpty(AppPreferences.getInstance(this).getInventory())) {
			Gson gson = new Gson();
			InventoryResult inventoryResult = gson.fromJson(AppPreferences.getInstance(this).getInventory(), InventoryResult.class);
			if (getConfig().getWrongQuestionIds() != null) {
				for (String productId : getConfig().getWrongQuestionIds()) {
					if (inventoryResult.hasPurchase(productId)) {
						// The first listed product that has a purchase whose state is anything
						// other than 2 returns true. A null product list returns false.
						if (inventoryResult.getPurchase(productId).getPurchaseState() != 2) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	public final void saveAnswer(BillingClientHandle billingClientHandler, BillingService billingService) {
		try {
			Gson gson = new Gson();
			// Queries the products listed in the configuration and stores the result as JSON for
			// isPremiumUser to read. Any exception is only logged, and the previously stored
			// inventory stays in place.
			InventoryResult inventoryResult = billingService.queryProducts(billingClientHandler, getConfig().getWrongQuestionIds());
			AppPreferences.getInstance(this).setInventory(gson.toJson(inventoryResult));
		} catch (Exception e) {
			Crashlytics.logException(e);
		}
	}
}
