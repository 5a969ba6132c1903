/*
 * Runs one launch of SpActivity against a freshly started server and prints waitForScreen's
 * description. That prints "Nothing shown" after about 20 s rather than failing, and the finally
 * block stops the server even if the launch or the wait throws.
 */
package com.bravivio.drivingtest;

import backend.QuizServer;

import com.bravivio.drivingtest.activity.SpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a device would: the launcher's SpActivity, on an installed package, with the
 * backend stand-in serving; lets its background work finish and prints what the screen then
 * shows. Run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        QuizServer server = AppHost.start();
        try {
            SpActivity activity = Robolectric.buildActivity(SpActivity.class).setup().get();
            System.out.println(AppHost.waitForScreen(activity));
        } finally {
            server.stop();
        }
    }
}
