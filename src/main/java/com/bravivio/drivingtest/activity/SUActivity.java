/*
 * Collects a new account's first and last name, email, password and confirmation, and validates
 * them on the UI thread. Only when every check passes does it show a spinner and start a
 * SignUpThread with a SignUpResultHandler. The email field is prefilled from the intent extra
 * "email". The sign-up button calls attemptSignUp, and the password field's editor action goes to
 * an EditorActionListener given this activity. showSignUpSuccess builds the success dialog whose
 * Login button uses SUFinishClickListener.
 */
package com.bravivio.drivingtest.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bravivio.canada_driving_practice.R;
import com.bravivio.drivingtest.GlobalApplication;
import com.bravivio.drivingtest.model.LinkItem;

import java.util.regex.Pattern;

public class SUActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = SUActivity.class.getName();
    LinkItem response;

    private EditText emailField;
    private EditText firstNameField, lastNameField;
    private EditText passwordField,confirmPasswordField;
    private TextView tosText;
    TextView errorText;


    /**
     * Same object as this, used as the ProgressDialog context.
     */
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_su);
        setupHomeToolbar();

        getSupportActionBar().setTitle(getString(R.string.sign_up));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        app = (GlobalApplication) getApplication();


        emailField = (EditText) findViewById(R.id.email);
        passwordField = (EditText) findViewById(R.id.password);
        confirmPasswordField = (EditText) findViewById(R.id.confirm_password);
        firstNameField = (EditText) findViewById(R.id.firstname);
        lastNameField = (EditText) findViewById(R.id.lastname);
        errorText = (TextView) findViewById(R.id.error);
        tosText = (TextView) findViewById(R.id.tv_tos);


        TextView mQuizDetails = (TextView) findViewById(R.id.sign_up_help);
        // LinkMovementMethod makes links in the help text, and in the terms text below, respond to
        // taps.
        mQuizDetails.setMovementMethod(LinkMovementMethod.getInstance());

        View mEmailSignInButton = findViewById(R.id.email_sign_up_button);
        mEmailSignInButton.setOnClickListener(this);
        tosText.setMovementMethod(LinkMovementMethod.getInstance());

        activity = this;
        Intent intent = getIntent();
        // A missing extra gives null, which setText shows as an empty field.
        emailField.setText(intent.getStringExtra("email"));
        passwordField.setOnEditorActionListener(new EditorActionListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.email_sign_up_button:
                // Validation and the sign-up request both start from attemptSignUp.
                attemptSignUp();
                break;
        }
    }

    /**
     * Matches the whole string against Android's built-in email pattern; attemptSignUp passes the
     * trimmed text.
     */
    private static boolean isEmailValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
    private static boolean isPasswordValid(String password) {
        // Accepts 6 to 12 characters of any kind except line breaks: "abc12" (5) fails, "abcdef"
        // passes, and 13 characters fail. The pattern is compiled on each call.
        return Pattern.compile("^.{6,12}$").matcher(password).matches();
    }

    final void attemptSignUp() {
        // Reset errors.
        emailField.setError(null);
        passwordField.setError(null);
        confirmPasswordField.setError(null);
        firstNameField.setError(null);
        lastNameField.setError(null);
        errorText.setText("");

        // Store values at the time of the sign-up attempt.
        String firstName = firstNameField.getText().toString();
        String lastName = lastNameField.getText().toString();
        String email = emailField.getText().toString();
        String password = passwordField.getText().toString();
        String confirmPassword = confirmPasswordField.getText().toString();

        boolean cancel = false;
        // Every check runs even after a failure, so all errors show at once. Each failure
        // overwrites focusView, so focus goes to the last failing field in the order first name,
        // last name, password, confirmation, email. For example, the email beats the last name.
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

        // Check for a valid password, if the user entered one.
        if (TextUtils.isEmpty(password)) {
            passwordField.setError(getString(R.string.error_invalid_password));
            focusView = passwordField;
            cancel = true;
        } else if (!isPasswordValid(password)) {
            passwordField.setError(getString(R.string.error_incorrect_password));
            focusView = passwordField;
            cancel = true;
        }
        // Check that the confirmation matches the password.
        if (TextUtils.isEmpty(confirmPassword)) {
            confirmPasswordField.setError(getString(R.string.error_field_required));
            focusView = confirmPasswordField;
            cancel = true;
        } else if (!confirmPassword.equals(password)) {
            confirmPasswordField.setError(getString(R.string.error_confirm_password));
            focusView = confirmPasswordField;
            cancel = true;
        }

        // Check for a valid email address.
        if (TextUtils.isEmpty(email)) {
            emailField.setError(getString(R.string.error_field_required));
            focusView = emailField;
            cancel = true;
        } else if (!isEmailValid(email.trim())) {
            emailField.setError(getString(R.string.error_invalid_email));
            focusView = emailField;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
        } else {
            // The names are joined as first|last, such as "Ana|Lee", the same form PActivity
            // splits when showing a profile.
            startSignUpRequest(email.trim(), password, firstName + "|" + lastName);
        }

    }

    private void startSignUpRequest(String email, String password, String fullName) {
        // The spinner is kept in the shared progressDialog field and is shown before the thread
        // starts.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Processing Request...");
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        // The handler is created before the thread and passed to the thread's constructor along
        // with the email, password and joined name.
        SignUpResultHandler mSignUpHandler = new SignUpResultHandler(this);
        Thread signUpThread = new SignUpThread(this, email, password, fullName, mSignUpHandler);

        signUpThread.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * A static method that takes the activity as a parameter; the Login button is bound to
     * SUFinishClickListener.
     */
    static void showSignUpSuccess(SUActivity activity, String message) {
        new AlertDialog.Builder(activity)
                .setTitle("Success")
                .setMessage(message)
                .setPositiveButton("Login", new SUFinishClickListener(activity))
                .show();
    }
}
