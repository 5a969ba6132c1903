/*
 * Forgot-password screen. The send button clears old errors and checks the typed email: it must be
 * non-empty and match Patterns.EMAIL_ADDRESS. A failure sets the error on the field and focuses
 * it. A valid email opens a spinner and starts a PageFetchThread with the email and a
 * StatusHandler that holds the spinner. The static showSuccessDialog shows a success alert whose
 * Login button uses FinishOnClickListener.
 */
package com.bravivio.drivingtest.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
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

/**
 * For forget password.<BR>
 * 1. input for validate email before resetting.<BR>
 * 2. Initiate and call the services for resetting password.
 */
public class FActivity extends BaseActivity implements View.OnClickListener{
    private EditText emailInput;
    TextView errorText;
    /**
     * Always this activity, set in onCreate; used as the context for the progress dialog.
     */
    private Activity hostActivity;
    static final String TAG = FActivity.class.getName();
    LinkItem response;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_f);
        setupHomeToolbar();
        getSupportActionBar().setTitle(getString(R.string.forgot_password));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        app = (GlobalApplication) getApplication();

        emailInput = findViewById(R.id.email);
        errorText = findViewById(R.id.error);
        findViewById(R.id.send).setOnClickListener(this);
        hostActivity = this;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.send) {
            // Previous errors are cleared first, so a corrected entry no longer shows the old
            // message.
            emailInput.setError(null);
            errorText.setText("");
            String emailId = emailInput.getText().toString();

            boolean cancel = false;
            View focusView = null;

            // Check for a valid email address.
            if (TextUtils.isEmpty(emailId)) {
                emailInput.setError(getString(R.string.error_field_required));
                focusView = emailInput;
                cancel = true;
            } else if (!Patterns.EMAIL_ADDRESS.matcher(emailId).matches()) {
                emailInput.setError(getString(R.string.error_invalid_email));
                focusView = emailInput;
                cancel = true;
            }

            // focusView is set in every branch that sets cancel, so it is never null here.
            if (cancel) {
                focusView.requestFocus();
            }else{
                // A local dialog, separate from the inherited progressDialog field; it is handed
                // to StatusHandler along with this activity.
                final ProgressDialog progressDialog = new ProgressDialog(hostActivity);
                progressDialog.setMessage("Processing Request...");
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.show();
                StatusHandler handler = new StatusHandler(this, progressDialog);
                // The request runs on a new thread that receives the email and the handler, so the
                // click returns immediately.
                new PageFetchThread(this,emailId,handler).start();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the success message with a button that leads to the login.
     */
    static void showSuccessDialog(FActivity activity, String message) {
        // Static, taking the activity explicitly; the title and button labels are fixed text.
        new AlertDialog.Builder(activity).setTitle("Success").setMessage(message)
                .setPositiveButton("Login", new FinishOnClickListener(activity)).show();
    }
}
