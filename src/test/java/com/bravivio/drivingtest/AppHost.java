/*
 * Sets up, for Robolectric tests, what a device gives an installed app. start begins with the
 * server, then clears the app's static caches, then fakes the package's signature and Facebook's
 * init provider, and the caller must stop the server it returns. The other helpers drive the main
 * looper: idleUntil and waitForScreen poll it 400 times with 50 ms sleeps between polls.
 * dialogTitle and waitForScreen read the latest dialog through ShadowDialog, and row lays out a
 * RecyclerView so that a given row has a view holder.
 */
package com.bravivio.drivingtest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.widget.TextView;

import com.bravivio.drivingtest.network.ApiClient;
import com.bravivio.drivingtest.prefs.AppPreferences;
import com.facebook.internal.FacebookInitProvider;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part in tests: what an installed app has on a device, a fresh process for each test,
 * and waiting for the app's background work.
 */
public final class AppHost {
    private AppHost() {
    }

    /** A signing certificate and Facebook's init provider, as on a device; no installer. */
    public static void installPackage() {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(packageName);
        // Replaces the package's signatures with a single fixed one.
        info.signatures = new Signature[]{new Signature("3082010a0282010100")};
        Robolectric.setupContentProvider(FacebookInitProvider.class, packageName + ".FacebookInitProvider");
    }

    /** Test use only: the app was installed from the store. */
    public static void installFromStore() {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        // Without this installer name, LaunchTest shows the launch screen refusing to go on with
        // an "Invalid Version" dialog.
        RuntimeEnvironment.getApplication().getPackageManager().setInstallerPackageName(packageName, "com.android.vending");
    }

    /**
     * Starts the backend stand-in and a fresh app process on an installed package; the caller
     * stops the server.
     */
    public static backend.QuizServer start() throws Exception {
        backend.QuizServer server = backend.QuizServer.start();
        // newProcess must run after the server starts and before anything calls getInstance, so
        // the test rebuilds each cache from scratch.
        newProcess();
        installPackage();
        return server;
    }

    /** Registers ann@example.com (password secret1, name Ann|Lee) and logs in as the app does. */
    public static void signIn() throws Exception {
        GlobalApplication app = (GlobalApplication) RuntimeEnvironment.getApplication();
        // The login result is not checked here, so a failed login only shows later, in whatever
        // the test asserts.
        com.bravivio.drivingtest.network.UserRepository.getInstance().register(app, "ann@example.com", "secret1", "Ann|Lee");
        com.bravivio.drivingtest.network.UserRepository.getInstance().login(app, "ann@example.com", "secret1");
    }

    /** Clears the app's process-wide caches, as a new process would start without them. */
    public static void newProcess() throws Exception {
        // Each name must match a static field exactly: a renamed field makes start throw
        // NoSuchFieldException, and a static final field makes the set throw
        // IllegalAccessException.
        clear(AppPreferences.class, "instance");
        clear(ApiClient.class, "deviceInfo");
        clear(com.bravivio.drivingtest.network.BillingManager.class, "client");
        clear(com.bravivio.drivingtest.localdb.ExamRepository.class, "instance");
        clear(com.bravivio.drivingtest.localdb.LocalExamDatabase.class, "instance");
    }

    private static void clear(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Lays out a list with room for all its rows and returns the row at the position. */
    public static android.view.View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        // A fixed 1080 by 8000 pixel exact size gives the list room to bind its rows. A position
        // that is not laid out makes findViewHolderForAdapterPosition return null, so itemView
        // then throws NullPointerException.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(8000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the main looper until the condition holds; fails after 20 s. */
    public static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Up to 400 rounds with a 50 ms sleep between them come to about 20 s. The looper is idled
        // before each check, so a condition that is already true costs exactly one idle pass,
        // which clickDialogButton in ExamFlowTest relies on.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("condition not reached");
    }

    /** The title of the alert dialog on screen (not a progress dialog), or null. */
    public static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Progress dialogs are skipped, so waiting for a title passes over the spinner shown while
        // a request runs.
        if (dialog == null || !dialog.isShowing() || dialog instanceof android.app.ProgressDialog) {
            return null;
        }
        // Framework alert dialogs give their title through the shadow, where a null title becomes
        // "null". AppCompat dialogs are read from their alertTitle view instead.
        if (dialog instanceof android.app.AlertDialog) {
            return String.valueOf(shadowOf((android.app.AlertDialog) dialog).getTitle());
        }
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        return title == null ? null : title.getText().toString();
    }

    /** Runs the main looper until a dialog shows or another activity starts, for up to 20 s. */
    public static String waitForScreen(Activity activity) throws InterruptedException {
        // A started activity is checked before a dialog, so when both happen in the same pass the
        // next screen wins. Unlike dialogTitle, this does not skip progress dialogs, and it
        // returns "Nothing shown" instead of failing.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).peekNextStartedActivity();
            if (next != null) {
                // LaunchTest compares this against the full class name.
                return "Next screen: " + next.getComponent().getShortClassName();
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
                TextView message = dialog.findViewById(android.R.id.message);
                return "Dialog: " + (title == null ? "" : title.getText()) + "\n" + (message == null ? "" : message.getText());
            }
            Thread.sleep(50);
        }
        return "Nothing shown";
    }
}
