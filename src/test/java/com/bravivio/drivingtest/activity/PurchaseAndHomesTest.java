/*
 * Robolectric tests of the purchase screen, the results screen's product offer and several home
 * screens, run against a local QuizServer and a billing service that each test sets up through
 * static calls. Each test gets a fresh server, a store install and loaded exam data before any
 * screen is built, and leaves no product, purchase or listener behind. Screens are checked through
 * their views, through AppPreferences and through the next activity Robolectric recorded as
 * started.
 */
package com.bravivio.drivingtest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import backend.QuizServer;

import com.android.vending.billing.PlayBillingService;
import com.bravivio.canada_driving_practice.R;
import com.bravivio.drivingtest.AppHost;
import com.bravivio.drivingtest.GlobalApplication;
import com.bravivio.drivingtest.network.ExamRepository;
import com.bravivio.drivingtest.prefs.AppPreferences;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PurchaseAndHomesTest {
    private QuizServer server;
    private GlobalApplication app;

    @Before
    public void setUp() throws Exception {
        // QuizServer's constructor is private, so this comes from QuizServer.start, which binds
        // port 443; without the stop in tearDown, the next test's bind would fail.
        server = AppHost.start();
        // QuizServer answers app_configuration with "Invalid Version" unless the reported
        // installer is com.android.vending.
        AppHost.installFromStore();
        app = (GlobalApplication) RuntimeEnvironment.getApplication();
        ExamRepository.getInstance().loadJsonText(app);
    }

    @After
    public void tearDown() {
        // Billing state is set through static calls, so without this reset a purchase stored by
        // one test would make later tests see a premium user.
        PlayBillingService.reset();
        server.stop();
    }

    /**
     * Each call takes one intent off Robolectric's queue of started activities; with none queued,
     * this throws and fails the test.
     */
    private static String nextScreen(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void purchaseScreenListsTheProductAndAnUnpaidStoreCompletesNoPurchase() throws Exception {
        PlayBillingService.addProduct("ads_free", "$2.99", "No more ads.");
        IabActivity activity = Robolectric.buildActivity(IabActivity.class).setup().get();
        assertEquals(4, ((android.widget.LinearLayout) activity.findViewById(R.id.dots_layout)).getChildCount());
        // Price "$2.99" and text "No more ads." from addProduct give "Go ads-free for $2.99. No
        // more ads.".
        assertEquals("Go ads-free for $2.99. No more ads.", ((TextView) activity.findViewById(R.id.product_description)).getText().toString());
        // No purchase was stored, so the buy click must leave the screen open and the user not
        // premium.
        activity.findViewById(R.id.btn_buy).performClick();
        AppHost.idleUntil(() -> true);
        assertFalse(activity.isFinishing());
        assertFalse(activity.isPremiumUser());
    }

    @Test
    public void resultsOfferTheProductOnce() throws Exception {
        PlayBillingService.addProduct("ads_free", "$2.99", "No more ads.");
        EStActivity results = Robolectric.buildActivity(EStActivity.class).setup().get();
        // The offer dialog is not up when setup returns, so the test waits for any titled dialog
        // before it compares titles.
        AppHost.idleUntil(() -> AppHost.dialogTitle() != null);
        assertEquals(results.getTitle().toString(), AppHost.dialogTitle());
        assertFalse(AppPreferences.getInstance(app).isFirstAppLaunch());
    }

    @Test
    public void aStoredPurchaseHidesAdsAndSubscription() throws Exception {
        PlayBillingService.addPurchase("ads_free");
        AppHost.waitForScreen(Robolectric.buildActivity(SpActivity.class).setup().get());
        UKECActivity home = Robolectric.buildActivity(UKECActivity.class).setup().get();
        assertTrue(home.isPremiumUser());
        NavigationView nav = home.findViewById(R.id.nav_view);
        assertFalse(nav.getMenu().findItem(R.id.topic_subscription).isVisible());
        // A state is chosen before EHActivity is built; for a premium user, its adView must be
        // gone.
        AppPreferences.getInstance(app).setClickedState("Ontario");
        EHActivity exams = Robolectric.buildActivity(EHActivity.class).setup().get();
        assertEquals(View.GONE, exams.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void otherHomeScreensOpenTheChosenExams() throws Exception {
        HActivity home = Robolectric.buildActivity(HActivity.class).setup().get();
        RadioGroup states = home.findViewById(R.id.radio_group);
        // The buttons are filled in after setup, so the test waits for two; the second is British
        // Columbia and stores vehicle type "P".
        AppHost.idleUntil(() -> states.getChildCount() == 2);
        states.getChildAt(1).performClick();
        assertEquals(EHActivity.class.getName(), nextScreen(home));
        assertEquals("British Columbia", AppPreferences.getInstance(app).getClickedState());
        assertEquals("P", AppPreferences.getInstance(app).getClickedVehicleType());

        ECActivity types = Robolectric.buildActivity(ECActivity.class).setup().get();
        types.findViewById(R.id.btn_cdl).performClick();
        assertEquals(EHActivity.class.getName(), nextScreen(types));
        assertEquals("C", AppPreferences.getInstance(app).getClickedVehicleType());

        // State "Nova Scotia" with type "M" gives a handbook URL ending in
        // /handbook/motorcycle/nova-scotia.pdf.
        AppPreferences.getInstance(app).setClickedState("Nova Scotia");
        AppPreferences.getInstance(app).setClickedVehicleType("M");
        PdfActivity manual = Robolectric.buildActivity(PdfActivity.class).setup().get();
        assertTrue(shadowOf((WebView) manual.findViewById(R.id.wb_pdf_viewer)).getLastLoadedUrl().endsWith("/handbook/motorcycle/nova-scotia.pdf"));
    }
}
