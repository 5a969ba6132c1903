/*
 * Robolectric tests that drive the account screens (sign-up, login, forgotten password, password
 * change, profile and sign-out) against a server that setUp starts fresh through AppHost.start and
 * tearDown stops. setUp also registers one account straight through UserRepository, so the other
 * tests can log in or fail against it. Small helpers type into fields and read text and field
 * errors. Because each request finishes on a background path, tests wait with AppHost.idleUntil,
 * which polls the main looper, until an alert dialog or the screen's error text appears.
 */
package com.bravivio.drivingtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import backend.QuizServer;

import com.bravivio.canada_driving_practice.R;
import com.bravivio.drivingtest.activity.CActivity;
import com.bravivio.drivingtest.activity.FActivity;
import com.bravivio.drivingtest.activity.LActivity;
import com.bravivio.drivingtest.activity.PActivity;
import com.bravivio.drivingtest.activity.SUActivity;
import com.bravivio.drivingtest.activity.UKECActivity;
import com.bravivio.drivingtest.network.UserRepository;
import com.bravivio.drivingtest.prefs.AppPreferences;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    /**
     * Started in setUp and stopped in tearDown, so no server outlives its test.
     */
    private QuizServer server;
    private GlobalApplication app;

    @Before
    public void setUp() throws Exception {
        // AppHost.start clears the app's cached singletons and installs the package before
        // anything below uses them, so it must run first; the registration on the next lines then
        // reaches the new server.
        server = AppHost.start();
        app = (GlobalApplication) RuntimeEnvironment.getApplication();
        // The full name is stored as first and last joined by a pipe. The profile test shows the
        // first-name field showing the part before the pipe and the drawer showing both parts with
        // a space.
        UserRepository.getInstance().register(app, "ann@example.com", "secret1", "Ann|Lee");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * AppHost.signIn logs in over the network. The two preference writes then put the signed-in
     * email and pipe-joined name where the screens read them, so call this before building a
     * screen that needs a signed-in user.
     */
    private void signIn() throws Exception {
        AppHost.signIn();
        AppPreferences.getInstance(app).setEmail("ann@example.com");
        AppPreferences.getInstance(app).setUserFullName("Ann|Lee");
    }

    /**
     * Casts blindly: an id that is absent makes this throw NullPointerException, and an id of a
     * view that is not an EditText makes it throw ClassCastException.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the error the form's own validation set on the field, or null when validation passed
     * that field.
     */
    private static CharSequence error(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getError();
    }

    /**
     * Reads the message view of the most recent dialog, so it throws if no dialog has been created
     * yet.
     */
    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * A finished request shows either as an alert dialog or as text in the screen's R.id.error
     * view, so this waits for whichever comes first. The screen must have an R.id.error TextView,
     * and the wait fails after AppHost.idleUntil's 400 polls.
     */
    private static void waitForDialogOrError(Activity activity) throws InterruptedException {
        AppHost.idleUntil(() -> AppHost.dialogTitle() != null || !text(activity, R.id.error).isEmpty());
    }

    /**
     * First and last names are fixed, so only the email and the two passwords vary between
     * callers.
     */
    private static void fillSignUp(SUActivity activity, String email, String password, String confirm) {
        type(activity, R.id.firstname, "Bob");
        type(activity, R.id.lastname, "Ray");
        type(activity, R.id.email, email);
        type(activity, R.id.password, password);
        type(activity, R.id.confirm_password, confirm);
    }

    @Test
    public void signUpRegistersAndItsLoginButtonReturnsToLogin() throws Exception {
        SUActivity activity = Robolectric.buildActivity(SUActivity.class).setup().get();
        fillSignUp(activity, "bob@example.com", "secret2", "secret2");
        activity.findViewById(R.id.email_sign_up_button).performClick();
        waitForDialogOrError(activity);
        // Pressing the success dialog's positive button finishes the sign-up screen. The login
        // that follows returns an empty error message only if the new account really reached the
        // server.
        assertEquals("Success", AppHost.dialogTitle());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idleUntil(activity::isFinishing);
        assertEquals("", UserRepository.getInstance().login(app, "bob@example.com", "secret2").getErrorMessage());
    }

    @Test
    public void serverErrorsShowOnEachForm() throws Exception {
        SUActivity signUp = Robolectric.buildActivity(SUActivity.class).setup().get();
        // Reuses the email registered in setUp, so the server refuses it and the refusal shows in
        // the form's error text rather than in a dialog.
        fillSignUp(signUp, "ann@example.com", "secret2", "secret2");
        signUp.findViewById(R.id.email_sign_up_button).performClick();
        waitForDialogOrError(signUp);
        assertEquals("This email address is already registered.", text(signUp, R.id.error));

        LActivity login = Robolectric.buildActivity(LActivity.class).setup().get();
        type(login, R.id.email, "ann@example.com");
        type(login, R.id.password, "wrong12");
        login.findViewById(R.id.email_sign_in_button).performClick();
        // A failed login shows as a dialog, not as error text, so this waits on the dialog title
        // alone.
        AppHost.idleUntil(() -> AppHost.dialogTitle() != null);
        assertEquals("Login failed", AppHost.dialogTitle());
        assertEquals("Invalid email or password.", dialogMessage());
        // A failed login must leave the stored email empty.
        assertEquals("", AppPreferences.getInstance(app).getEmail());

        FActivity forgot = Robolectric.buildActivity(FActivity.class).setup().get();
        type(forgot, R.id.email, "nobody@example.com");
        forgot.findViewById(R.id.send).performClick();
        waitForDialogOrError(forgot);
        assertEquals("No account found for this email.", text(forgot, R.id.error));

        // The password-change screen needs a signed-in user, so signIn runs before that screen is
        // built.
        signIn();
        CActivity change = Robolectric.buildActivity(CActivity.class).setup().get();
        type(change, R.id.old_password, "wrong12");
        type(change, R.id.new_password, "secret9");
        type(change, R.id.confirm_password, "secret9");
        change.findViewById(R.id.change_password).performClick();
        waitForDialogOrError(change);
        assertEquals("Your old password is incorrect.", text(change, R.id.error));
    }

    @Test
    public void formsRejectInvalidInputWithoutARequest() {
        SUActivity signUp = Robolectric.buildActivity(SUActivity.class).setup().get();
        // The five-character passwords draw the password error, while seven-character ones such as
        // secret2 pass elsewhere. The two differing values also draw the confirm error.
        fillSignUp(signUp, "bob@example", "12345", "54321");
        signUp.findViewById(R.id.email_sign_up_button).performClick();
        assertEquals(signUp.getString(R.string.error_invalid_email), error(signUp, R.id.email));
        assertEquals(signUp.getString(R.string.error_incorrect_password), error(signUp, R.id.password));
        assertEquals(signUp.getString(R.string.error_confirm_password), error(signUp, R.id.confirm_password));

        LActivity login = Robolectric.buildActivity(LActivity.class).setup().get();
        // On an empty form, the email field gets the field-required error, but the password field
        // gets the invalid-password error instead.
        login.findViewById(R.id.email_sign_in_button).performClick();
        assertEquals(login.getString(R.string.error_field_required), error(login, R.id.email));
        assertEquals(login.getString(R.string.error_invalid_password), error(login, R.id.password));

        FActivity forgot = Robolectric.buildActivity(FActivity.class).setup().get();
        forgot.findViewById(R.id.send).performClick();
        assertEquals(forgot.getString(R.string.error_field_required), error(forgot, R.id.email));

        CActivity change = Robolectric.buildActivity(CActivity.class).setup().get();
        type(change, R.id.old_password, "secret1");
        type(change, R.id.new_password, "secret1");
        type(change, R.id.confirm_password, "secret1");
        change.findViewById(R.id.change_password).performClick();
        // A new password equal to the old one is reported in the error text view, not as a field
        // error.
        assertEquals(change.getString(R.string.error_same_new_password), text(change, R.id.error));
        type(change, R.id.new_password, "secret9");
        // The two values differ only in case and still count as a mismatch, so the comparison is
        // case-sensitive.
        type(change, R.id.confirm_password, "SECRET9");
        change.findViewById(R.id.change_password).performClick();
        assertEquals(change.getString(R.string.error_confirm_password), error(change, R.id.confirm_password));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void loginStoresTheSessionAndOpensHome() throws Exception {
        LActivity activity = Robolectric.buildActivity(LActivity.class).setup().get();
        type(activity, R.id.email, "ann@example.com");
        type(activity, R.id.password, "secret1");
        activity.findViewById(R.id.email_sign_in_button).performClick();
        // Login opens the next screen only once the background request returns. peek does not
        // consume the queued intent, so the next line's get still finds it.
        AppHost.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(UKECActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("ann@example.com", AppPreferences.getInstance(app).getEmail());
        assertEquals("Ann|Lee", AppPreferences.getInstance(app).getUserFullName());
        // What is stored under the password key is a session value beginning "session=", not the
        // typed password.
        assertTrue(AppPreferences.getInstance(app).getPassword().startsWith("session="));
    }

    @Test
    public void googleAndFacebookButtonsReachTheirSignIn() throws Exception {
        LActivity activity = Robolectric.buildActivity(LActivity.class).setup().get();
        activity.findViewById(R.id.btn_google).performClick();
        // The Google button starts an activity for a result in the sign-in package, and that
        // intent is kept so a result can be fed back for it.
        org.robolectric.shadows.ShadowActivity.IntentForResult google = shadowOf(activity).getNextStartedActivityForResult();
        assertTrue(google.intent.getComponent().getClassName().startsWith("com.google.android.gms.auth.api.signin"));
        // What the sign-in screen returns when the user backs out of it.
        Intent cancelled = new Intent().putExtra("googleSignInStatus", new com.google.android.gms.common.api.Status(12501));
        shadowOf(activity).receiveResult(google.intent, Activity.RESULT_CANCELED, cancelled);
        // A cancelled Google sign-in shows the google_login_error message in a dialog.
        assertEquals(activity.getString(R.string.google_login_error), dialogMessage());

        activity.findViewById(R.id.btn_facebook).performClick();
        // The Facebook button's started activity is read as the next one for a result, right after
        // the Google one has been consumed above.
        assertEquals("com.facebook.FacebookActivity", shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void forgotPasswordConfirmsTheResetLink() throws Exception {
        FActivity activity = Robolectric.buildActivity(FActivity.class).setup().get();
        type(activity, R.id.email, "ann@example.com");
        activity.findViewById(R.id.send).performClick();
        waitForDialogOrError(activity);
        assertEquals("Success", AppHost.dialogTitle());
    }

    @Test
    public void profileUpdateStoresTheNameThatTheDrawerShows() throws Exception {
        // Built before signIn, the home screen's drawer shows the guest label and a visible login
        // item.
        UKECActivity guestHome = Robolectric.buildActivity(UKECActivity.class).setup().get();
        NavigationView guestNav = guestHome.findViewById(R.id.nav_view);
        assertEquals(guestHome.getString(R.string.guest_user), ((TextView) guestNav.getHeaderView(0).findViewById(R.id.username)).getText().toString());
        assertTrue(guestNav.getMenu().findItem(R.id.login).isVisible());

        signIn();
        PActivity activity = Robolectric.buildActivity(PActivity.class).setup().get();
        assertEquals("Ann", text(activity, R.id.firstname));
        assertEquals("ann@example.com", text(activity, R.id.email));
        // Edit is pressed before typing. Update then sends only the changed first name, and the
        // stored name keeps the pipe form with the last name unchanged.
        activity.findViewById(R.id.edit_button).performClick();
        type(activity, R.id.firstname, "Anna");
        activity.findViewById(R.id.update_button).performClick();
        waitForDialogOrError(activity);
        assertEquals("Success", AppHost.dialogTitle());
        assertEquals("Anna|Lee", AppPreferences.getInstance(app).getUserFullName());

        // A new home screen reads the stored name when it is set up, so it shows the updated name
        // with the pipe turned into a space, hides login and shows profile.
        NavigationView nav = Robolectric.buildActivity(UKECActivity.class).setup().get().findViewById(R.id.nav_view);
        assertEquals("Anna Lee", ((TextView) nav.getHeaderView(0).findViewById(R.id.username)).getText().toString());
        assertFalse(nav.getMenu().findItem(R.id.login).isVisible());
        assertTrue(nav.getMenu().findItem(R.id.profile).isVisible());

        // With a stored name that has no pipe, edit and then cancel refill the fields from
        // preferences. Only "Anna" exists, so the last-name field becomes empty.
        AppPreferences.getInstance(app).setUserFullName("Anna");
        activity.findViewById(R.id.edit_button).performClick();
        activity.findViewById(R.id.cancel_button).performClick();
        assertEquals("", text(activity, R.id.lastname));
    }

    @Test
    public void changePasswordTakesEffectOnTheServer() throws Exception {
        signIn();
        CActivity activity = Robolectric.buildActivity(CActivity.class).setup().get();
        type(activity, R.id.old_password, "secret1");
        type(activity, R.id.new_password, "secret9");
        type(activity, R.id.confirm_password, "secret9");
        activity.findViewById(R.id.change_password).performClick();
        waitForDialogOrError(activity);
        assertEquals("Success", AppHost.dialogTitle());
        // An empty error message from logging in with the new password proves the change reached
        // the server.
        assertEquals("", UserRepository.getInstance().login(app, "ann@example.com", "secret9").getErrorMessage());
    }

    @Test
    public void signOutEndsTheSessionAndOpensLogin() throws Exception {
        signIn();
        // Marks the user as a Facebook user and sets a current Facebook token, so sign-out is
        // shown to clear both of them along with the stored session.
        AppPreferences.getInstance(app).setFbUser(true);
        com.facebook.AccessToken.setCurrentAccessToken(new com.facebook.AccessToken("token", "app", "user", null, null, null, null, null, null, null));
        PActivity activity = Robolectric.buildActivity(PActivity.class).setup().get();
        activity.findViewById(R.id.sign_out).performClick();
        // The confirmation dialog appears on the click itself, with no wait. Its positive button,
        // pressed next, starts the sign-out.
        assertEquals("Logout?", AppHost.dialogTitle());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // After sign-out the login screen opens, the session, email and name are stored as empty
        // strings, the Facebook token is gone and the Facebook flag is off.
        assertEquals(LActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", AppPreferences.getInstance(app).getPassword());
        assertEquals("", AppPreferences.getInstance(app).getEmail());
        assertEquals("", AppPreferences.getInstance(app).getUserFullName());
        assertNull(com.facebook.AccessToken.getCurrentAccessToken());
        assertFalse(AppPreferences.getInstance(app).isFbUser());
    }
}
