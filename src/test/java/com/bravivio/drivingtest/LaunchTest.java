/*
 * Launches SpActivity on a freshly started server and checks, through AppHost.waitForScreen's
 * description, which screen or dialog it leads to. The outcome depends on the installer name, a
 * stored session, whether the server is reachable and the version the server reports.
 */
package com.bravivio.drivingtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;

import backend.QuizServer;

import com.bravivio.drivingtest.activity.SpActivity;
import com.bravivio.drivingtest.prefs.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private QuizServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String launch() throws InterruptedException {
        return AppHost.waitForScreen(Robolectric.buildActivity(SpActivity.class).setup().get());
    }

    @Test
    public void storeInstallWithoutSessionOpensLogin() throws Exception {
        // Without a session, a store install leads to login. The same launch also creates the
        // notification channel, turns the reminder on and stores a configuration that contains
        // ads_free.
        AppHost.installFromStore();
        assertEquals("Next screen: com.bravivio.drivingtest.activity.LActivity", launch());
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(notifications.getNotificationChannel(context.getString(com.bravivio.canada_driving_practice.R.string.notification_channel_id)));
        assertTrue(AppPreferences.getInstance(context).isReminderActive());
        assertTrue(AppPreferences.getInstance(context).getAppConfiguration().contains("ads_free"));
    }

    @Test
    public void storedSessionOpensHome() throws Exception {
        AppHost.installFromStore();
        // A stored session value is enough to skip login and open UKECActivity.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setPassword("session=stored");
        assertEquals("Next screen: com.bravivio.drivingtest.activity.UKECActivity", launch());
    }

    @Test
    public void installNotFromStoreIsRefused() throws Exception {
        // Leaving out installFromStore is what draws the refusal dialog.
        assertTrue(launch().startsWith("Dialog: Invalid Version\n"));
    }

    @Test
    public void unreachableServerAsksToTryLater() throws Exception {
        AppHost.installFromStore();
        // The server stops before the launch so its request fails. It is restarted afterwards so
        // that tearDown has a running server to stop.
        server.stop();
        assertTrue(launch().startsWith("Dialog: Something went wrong.\n"));
        server = QuizServer.start();
    }

    @Test
    public void newerVersionAsksForUpdate() throws Exception {
        AppHost.installFromStore();
        // Raising the version the server reports makes the launch ask for an update.
        server.setAppVersion(2);
        assertTrue(launch().startsWith("Dialog: New version\n"));
    }
}
