/*
 * Shows and edits the signed-in user's profile: first and last name fields filled from the stored
 * full name in first|last form, the stored email, and options to change the password or sign out.
 * Name edits move through button states, from Edit to Update and Cancel. Update validates the
 * names and makes no request when the name is unchanged. Otherwise it shows a spinner and hands
 * the new name to a FetchThread along with a PActivityResultHandler. Account flags read in
 * onCreate decide whether the change-password option shows and whether a Google API client is
 * built, and onStart connects that client only for Google users. Every click only shows a toast
 * while offline.
 */
package com.bravivio.drivingtest.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.bravivio.canada_driving_practice.R;
import com.bravivio.drivingtest.GlobalApplication;
import com.bravivio.drivingtest.model.LinkItem;
import com.bravivio.drivingtest.prefs.AppPreferences;

public class PActivity extends BaseActivity implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = PActivity.class.getName();
    /**
     * Both are read once in onCreate from AppPreferences; usesGoogleSignIn also gates the connect
     * call in onStart.
     */
    boolean usesGoogleSignIn = false, isSocialAccount = false;
    /**
     * Stays null unless one of the two flags was set in onCreate; signOutFromGoogle checks for
     * null before using it.
     */
    GoogleApiClient googleApiClient;
    LinkItem response;
    TextView errorText;
    private EditText firstNameField,lastNameField;
    private Button editButton, updateButton, cancelButton;
    /**
     * Set to this at the end of onCreate and used as the ProgressDialog context in onClick.
     */
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_p);
        setupHomeToolbar();

        getSupportActionBar().setTitle(getString(R.string.my_profile));

        // Keeps the soft keyboard from opening just because an EditText takes focus when the
        // screen appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        usesGoogleSignIn = AppPreferences.getInstance(this).isGoogleUser();
        isSocialAccount = AppPreferences.getInstance(this).isFbUser();

        editButton = (Button) findViewById(R.id.edit_button);
        updateButton = (Button) findViewById(R.id.update_button);
        cancelButton = (Button) findViewById(R.id.cancel_button);

        firstNameField = (EditText) findViewById(R.id.firstname);
        lastNameField = (EditText) findViewById(R.id.lastname);

        errorText = (TextView) findViewById(R.id.error);

        editButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        TextView changePasswordView = (TextView) findViewById(R.id.change_password);
        changePasswordView.setOnClickListener(this);
        findViewById(R.id.sign_out).setOnClickListener(this);

        try {
            // The name is stored as first|last, and split takes a regex, so the pipe is escaped. A
            // stored name with no pipe, such as "Ana", gives a one-element array. In that case
            // fullName[1] throws after the first name is already set, and the catch logs it,
            // leaving the last name field untouched.
            String[] fullName = AppPreferences.getInstance(this).getUserFullName().split("\\|");

            firstNameField.setText(fullName[0]);
            lastNameField.setText(fullName[1]);
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

        EditText emailField = (EditText) findViewById(R.id.email);

        emailField.setText(AppPreferences.getInstance(this).getEmail());
        // Password change is offered only when the account is neither a Google nor the other
        // social type; for either of those, the option is hidden and a Google client is built
        // instead.
        if (!usesGoogleSignIn && !isSocialAccount) {
            changePasswordView.setVisibility(View.VISIBLE);
        } else {
            changePasswordView.setVisibility(View.GONE);
            // enableAutoManage ties the client to this activity's lifecycle and routes connection
            // failures to onConnectionFailed.
            googleApiClient = new GoogleApiClient.Builder(this)
                    .enableAutoManage(this, this)
                    .addApi(Auth.GOOGLE_SIGN_IN_API)
                    .build();
        }

        activity = this;
        app = (GlobalApplication) getApplication();
    }



    @Override
    public void onClick(View view) {
        // The online check wraps the whole switch, so when offline even Edit and Cancel only show
        // the toast.
        if (GlobalApplication.isOnline(this)) {

            switch (view.getId()) {
                // Unlocks both name fields and swaps Edit for Update and Cancel; the Cancel case
                // reverses each of these steps.
                case R.id.edit_button:
                    firstNameField.setEnabled(true);
                    lastNameField.setEnabled(true);

                    updateButton.setVisibility(View.VISIBLE);
                    cancelButton.setVisibility(View.VISIBLE);
                    editButton.setVisibility(View.GONE);
                    break;
                case R.id.update_button:

                    // Reset errors.
                    firstNameField.setError(null);
                    lastNameField.setError(null);
                    errorText.setText("");

                    // Store values at the time of the update attempt.
                    String firstName = firstNameField.getText().toString();
                    String lastName = lastNameField.getText().toString();


                    // Both names are checked before stopping, so both fields can show errors.
                    // focusView ends on the last failing field, which is the last name when both
                    // are empty.
                    boolean cancel = false;
                    View focusView = null;

                    // Check for a first name.
                    if (TextUtils.isEmpty(firstName)) {
                        firstNameField.setError(getString(R.string.error_field_required));
                        focusView = firstNameField;
                        cancel = true;
                    }

                    // Check for a last name.
                    if (TextUtils.isEmpty(lastName)) {
                        lastNameField.setError(getString(R.string.error_field_required));
                        focusView = lastNameField;
                        cancel = true;
                    }

                    if (cancel) {
                        // There was an error; don't attempt the update and focus the
                        // form field with an error.
                        focusView.requestFocus();
                    } else {
                        // Show a progress spinner, and kick off a background task to
                        // perform the profile update.

                        String fullName = AppPreferences.getInstance(this).getUserFullName();
                        // The comparison uses the stored first|last form. With "Ana|Lee" stored
                        // and the fields unchanged, the success dialog appears and no thread is
                        // started.
                        if (TextUtils.equals(firstName + "|" + lastName, fullName)) {
                            showSuccessDialog(getString(R.string.update_success));
                        } else {
                            PActivityResultHandler pActivityResultHandler;

                            fullName = firstName + "|" + lastName;
                            // The spinner goes into the shared progressDialog field and is shown
                            // before the thread starts.
                            progressDialog = new ProgressDialog(activity);
                            progressDialog.setMessage("Processing Request...");
                            progressDialog.setIndeterminate(false);
                            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

                            progressDialog.show();
                            // The handler gets the same joined name the thread is given, such as
                            // "Ana|Smith".
                            pActivityResultHandler = new PActivityResultHandler(this, fullName);
                            Thread pThread;
                            pThread = new FetchThread(this, fullName, pActivityResultHandler);
                            pThread.start();
                        }
                    }
                    break;
                case R.id.cancel_button:
                    // Restores the stored name. Unlike onCreate, a name with no pipe sets the last
                    // name to empty rather than throwing. split drops trailing empty strings, so
                    // "Ana|" also yields length 1.
                    String[] fullName = AppPreferences.getInstance(this).getUserFullName().split("\\|");

                    firstNameField.setText(fullName[0]);
                    lastNameField.setText(fullName.length > 1 ? fullName[1] : "");

                    firstNameField.setEnabled(false);
                    lastNameField.setEnabled(false);

                    updateButton.setVisibility(View.GONE);
                    cancelButton.setVisibility(View.GONE);
                    editButton.setVisibility(View.VISIBLE);
                    break;
                case R.id.change_password:
                    startActivity(new Intent(this, CActivity.class));
                    break;
                case R.id.sign_out:
                    // Nothing is signed out in this step: the Logout choice goes to
                    // LogoutDialogClickListener and Cancel goes to EmptyDialogClickListener, both
                    // given this activity.
                    new AlertDialog.Builder(this)
                            .setIcon(R.mipmap.ic_warning)
                            .setTitle("Logout?")
                            .setMessage("You are about to logout. Do you want to continue?")
                            .setPositiveButton("Logout", new LogoutDialogClickListener(this))
                            .setNegativeButton("Cancel", new EmptyDialogClickListener(this))
                            .show();
                    break;
            }
        } else {
            showToast(this, getString(R.string.internet_connection), Toast.LENGTH_LONG);
        }

    }

    /**
     * The spinner goes up before the thread starts. It is kept in progressDialog, the same field
     * the name update uses.
     */
    public final void startSignOut() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Processing Request...");
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        // The handler is created first and passed, with this activity, to the SignOutThread
        // constructor.
        LogoutHandler lthread = new LogoutHandler(this);
        SignOutThread signOutThread = new SignOutThread(this, lthread);

        signOutThread.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * The only button is bound to PFinishClickListener; onClick uses this dialog for the
     * unchanged-name case.
     */
    void showSuccessDialog(String message) {
        new AlertDialog.Builder(this)
                .setTitle("Success")
                .setMessage(message)
                .setPositiveButton("Ok", new PFinishClickListener(this))
                .show();
    }

    // Signs out of the Google client, if one was built, and resets the stored flag.
    static void signOutFromGoogle(PActivity activity) {
        if (activity.googleApiClient != null) {
            Auth.GoogleSignInApi.signOut(activity.googleApiClient).setResultCallback(new EmptyResultCallback(activity));
        }
        // Runs even when no client exists. The stored Google flag is therefore cleared on every
        // call, without waiting for the sign-out result callback.
        AppPreferences.getInstance(activity).setGoogleUser(false);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    protected void onStart() {
        super.onStart();

        // When usesGoogleSignIn is true, onCreate always built the client, so it is non-null here.
        // An account with only the other social flag has a client built that is not connected
        // here.
        if (usesGoogleSignIn) {
            googleApiClient.connect();
        }
    }
}
