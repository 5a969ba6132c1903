/*
 * Collects sign-in credentials in three ways and sends them all through performLogin. The email
 * form is checked by attemptLogin, reached from the button; the password field's editor actions go
 * to LoginEditorActionListener. Google sign-in goes out through startActivityForResult and returns
 * in onActivityResult. Facebook results are passed to a CallbackManager whose registered
 * FacebookLoginCallback handles them. performLogin shows a single progress dialog and starts a
 * LoadThread that reports to a LoadResultHandler, and showLoginError shows failures in an alert.
 * The Google client and the Facebook callback are built on the first tap and kept for later taps.
 */
package com.bravivio.drivingtest.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.bravivio.canada_driving_practice.R;
import com.bravivio.drivingtest.GlobalApplication;
import com.bravivio.drivingtest.model.LinkItem;
import com.bravivio.drivingtest.prefs.AppPreferences;

import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * Login screen: email and password, or a Google or Facebook account; links to sign-up and
 * forgotten password.
 */
public class LActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code that marks the Google result in onActivityResult; results with any other code
     * go to the Facebook callback manager.
     */
    private static final int GOOGLE_SIGN_IN = 9001;
    LinkItem response;
    Activity activity;
    private EditText emailField, passwordField;
    private GoogleApiClient googleApiClient;
    private CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_l);
        setupToolbar();
        getSupportActionBar().setTitle(getString(R.string.login));
        app = (GlobalApplication) getApplication();
        activity = this;
        emailField = findViewById(R.id.email);
        passwordField = findViewById(R.id.password);
        passwordField.setOnEditorActionListener(new LoginEditorActionListener(this));
        findViewById(R.id.email_sign_in_button).setOnClickListener(this);
        findViewById(R.id.btn_sign_up).setOnClickListener(this);
        findViewById(R.id.btn_forgot_password).setOnClickListener(this);
        findViewById(R.id.btn_google).setOnClickListener(this);
        findViewById(R.id.btn_facebook).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.email_sign_in_button:
                attemptLogin();
                break;
            case R.id.btn_sign_up:
                // Whatever the email field holds, even if it is empty or invalid, is passed to
                // sign-up under the "email" extra.
                startActivity(new Intent(this, SUActivity.class).putExtra("email", emailField.getText().toString()));
                break;
            case R.id.btn_forgot_password:
                startActivity(new Intent(this, FActivity.class));
                break;
            case R.id.btn_google:
                // Built once per activity instance and then reused; the options request the
                // account email, which performLogin needs.
                if (googleApiClient == null) {
                    GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
                    googleApiClient = new GoogleApiClient.Builder(this).addApi(Auth.GOOGLE_SIGN_IN_API, options).build();
                }
                startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(googleApiClient), GOOGLE_SIGN_IN);
                break;
            case R.id.btn_facebook:
                // The callback is registered only once, so repeated taps do not stack callbacks on
                // the LoginManager singleton.
                if (callbackManager == null) {
                    callbackManager = CallbackManager.Factory.create();
                    LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));
                }
                // Requests the email and public_profile read permissions; the result comes back
                // through onActivityResult.
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GOOGLE_SIGN_IN) {
            // A cancelled or failed sign-in gives an unsuccessful result, which is shown as the
            // Google error.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                GoogleSignInAccount account = result.getSignInAccount();
                // The Google flag is stored before the login request is sent, so it stays set even
                // if that request later fails.
                AppPreferences.getInstance(this).setGoogleUser(true);
                // The account id takes the place of the password, and the name is sent as
                // "given|family", for example "Ann|Lee"; string concatenation turns a missing part
                // into the text "null".
                performLogin(account.getEmail(), account.getId(), account.getGivenName() + "|" + account.getFamilyName());
            } else {
                showLoginError(getString(R.string.google_login_error));
            }
        } else if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Checks the form as the other forms do, then logs in with email and password.
     */
    final void attemptLogin() {
        // Earlier errors are cleared so that only the current problems show.
        emailField.setError(null);
        passwordField.setError(null);
        String email = emailField.getText().toString().trim();
        String password = passwordField.getText().toString();
        View focusView = null;
        if (TextUtils.isEmpty(password)) {
            passwordField.setError(getString(R.string.error_invalid_password));
            focusView = passwordField;
        } else if (!Pattern.compile("^.{6,12}$").matcher(password).matches()) {
            passwordField.setError(getString(R.string.error_incorrect_password));
            focusView = passwordField;
        }
        // The email is checked after the password, so when both are bad both fields show errors
        // and focus lands on the email field.
        if (TextUtils.isEmpty(email)) {
            emailField.setError(getString(R.string.error_field_required));
            focusView = emailField;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailField.setError(getString(R.string.error_invalid_email));
            focusView = emailField;
        }
        if (focusView != null) {
            focusView.requestFocus();
        } else {
            // An empty name marks a plain email and password login for performLogin.
            performLogin(email, password, "");
        }
    }

    /**
     * An empty name logs in with email and password; a name signs in a Google or Facebook account,
     * whose id stands for the password.
     */
    final void performLogin(String email, String password, String name) {
        // A dialog that is already showing is reused, so repeated taps do not stack dialogs; a new
        // thread is still started on every call.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Processing Request...");
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();
        }
        // The request runs off the main thread; the handler gets the email for dealing with the
        // outcome.
        new LoadThread(this, name, email, password, new LoadResultHandler(this, email)).start();
    }

    final void showLoginError(String message) {
        // The title is fixed and the message is the caller's text; the dialog closes when the
        // button is clicked.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.login_failed))
                .setMessage(message)
                .setPositiveButton("Ok", new NoOpDialogListener(this))
                .show();
    }
}
