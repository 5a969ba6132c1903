/*
 * Change-password screen: onCreate binds three password fields, an error label and a button, and
 * each button click validates the input before any work starts. Only when every check passes does
 * it show a spinner dialog and start PasswordUpdateThread with the old and new passwords and a
 * DismissHandler built from this activity and that dialog. The static showSuccessDialog builds an
 * alert whose Ok button carries a FinishClickListener for the given activity.
 */
package com.bravivio.drivingtest.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bravivio.canada_driving_practice.R;
import com.bravivio.drivingtest.GlobalApplication;
import com.bravivio.drivingtest.model.LinkItem;

import java.util.regex.Pattern;

public class CActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Keeps this instance to pass as the Context for the ProgressDialog built in onClick.
     */
    private Activity activity;
    /**
     * Shows the new-equals-old error, which belongs to no single field; it is cleared at the start
     * of each click.
     */
    TextView errorText;
    private EditText newPassword;
    private EditText confirmPassword;
    private EditText oldPassword;
    LinkItem response;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_c);
        setupHomeToolbar();
        getSupportActionBar().setTitle(getString(R.string.change_password));
        // The keyboard stays closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Button button = (Button) findViewById(R.id.change_password);
        this.newPassword = (EditText) findViewById(R.id.new_password);
        this.confirmPassword = (EditText) findViewById(R.id.confirm_password);
        this.oldPassword = (EditText) findViewById(R.id.old_password);
        this.errorText = (TextView) findViewById(R.id.error);
        button.setOnClickListener(this);
        this.activity = this;
        this.app = (GlobalApplication) getApplication();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.change_password) {
            View focusView = null;
            // true once any field fails validation; focusView then holds the field to focus
            boolean invalid = false;
            // Errors from a previous click are cleared first, so only the failures of this attempt
            // stay shown.
            this.newPassword.setError(null);
            this.confirmPassword.setError(null);
            this.oldPassword.setError(null);
            this.errorText.setText("");
            String oldPasswordText = this.oldPassword.getText().toString();
            String newPasswordText = this.newPassword.getText().toString();
            String confirmPasswordText = this.confirmPassword.getText().toString();
            // The checks run new, confirm, then old. Each failure overwrites focusView, so focus
            // lands on the last failing field in that order.
            if (TextUtils.isEmpty(newPasswordText)) {
                this.newPassword.setError(getString(R.string.error_invalid_password));
                focusView = this.newPassword;
                invalid = true;
            } else if (!isValidPassword(newPasswordText)) {
                this.newPassword.setError(getString(R.string.error_incorrect_password));
                focusView = this.newPassword;
                invalid = true;
            }
            if (TextUtils.isEmpty(confirmPasswordText)) {
                this.confirmPassword.setError(getString(R.string.error_field_required));
                focusView = this.confirmPassword;
                invalid = true;
            } else if (!confirmPasswordText.equals(newPasswordText)) {
                this.confirmPassword.setError(getString(R.string.error_confirm_password));
                focusView = this.confirmPassword;
                invalid = true;
            }
            if (TextUtils.isEmpty(oldPasswordText)) {
                this.oldPassword.setError(getString(R.string.error_invalid_password));
                focusView = this.oldPassword;
                invalid = true;
            } else if (!isValidPassword(oldPasswordText)) {
                this.oldPassword.setError(getString(R.string.error_incorrect_password));
                focusView = this.oldPassword;
                invalid = true;
            } else if (TextUtils.equals(newPasswordText, oldPasswordText)) {
                this.errorText.setText(getString(R.string.error_same_new_password));
                focusView = this.newPassword;
                invalid = true;
            }
            // invalid is true only when focusView has been set, so requestFocus never gets null.
            if (invalid) {
                focusView.requestFocus();
                return;
            }
            // Reached only when all checks pass; the dialog goes to the thread inside the
            // DismissHandler, and this method keeps no reference to it.
            ProgressDialog progressDialog = new ProgressDialog(this.activity);
            progressDialog.setMessage("Processing Request...");
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();
            new PasswordUpdateThread(this, oldPasswordText, newPasswordText, new DismissHandler(this, progressDialog)).start();
        }
    }

    /**
     * Accepts 6 to 12 characters of any kind except line terminators: "abcde" (5) fails, "abcdef"
     * (6) passes, and 13 characters fail. The pattern is compiled again on each call.
     */
    private static boolean isValidPassword(String password) {
        return Pattern.compile("^.{6,12}$").matcher(password).matches();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Passes every menu item straight to BaseActivity with no handling of its own.
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Static and package-visible, so the caller passes the activity explicitly; it serves as the
     * dialog's Context and is handed to the Ok button's FinishClickListener.
     */
    static void showSuccessDialog(CActivity activity, String message) {
        new AlertDialog.Builder(activity).setTitle("Success").setMessage(message)
                .setPositiveButton("Ok", new FinishClickListener(activity))
                .show();
    }
}
