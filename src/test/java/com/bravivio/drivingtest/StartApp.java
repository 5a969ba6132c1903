package com.bravivio.drivingtest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.widget.TextView;

import com.bravivio.drivingtest.activity.SpActivity;
import com.facebook.internal.FacebookInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as a device would (the launcher's SpActivity, on an installed package with its
 * signing certificate and Facebook's init provider started), lets its background work finish, and
 * prints what the screen then shows. Run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /** The host's part: what an installed app has on a device. */
    public static void installPackage() {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(packageName);
        info.signatures = new Signature[]{new Signature("3082010a0282010100")};
        Robolectric.setupContentProvider(FacebookInitProvider.class, packageName + ".FacebookInitProvider");
    }

    /** Runs the main looper until a dialog shows or another activity starts, for up to 20 s. */
    public static String waitForScreen(Activity activity) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).peekNextStartedActivity();
            if (next != null) {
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

    @Test
    public void start() throws InterruptedException {
        installPackage();
        ActivityController<SpActivity> controller = Robolectric.buildActivity(SpActivity.class).setup();
        System.out.println(waitForScreen(controller.get()));
    }
}
