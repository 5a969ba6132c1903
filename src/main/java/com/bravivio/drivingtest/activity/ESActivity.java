/*
 * Mode-selection screen where the user picks read or practice mode in a radio group, with a
 * minutes seek bar held in a layout that starts hidden. Submit resets the last loaded question to
 * 0 and stores the chosen ExamMode as Gson JSON in AppPreferences. Practice mode also stores the
 * time limit. After that, ExamPrepareTask runs. The info button opens a dialog that its OK button
 * dismisses. onDestroy cancels a running task and closes the inherited progress dialog.
 */
package com.bravivio.drivingtest.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bravivio.canada_driving_practice.R;
import com.google.gson.Gson;
import com.bravivio.drivingtest.GlobalApplication;
import com.bravivio.drivingtest.prefs.AppPreferences;
import com.bravivio.drivingtest.types.ExamMode;

/**
 * For mode selection activity.
 * <BR>Define the actions for read and practice exam.
 */
public class ESActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Package-visible and defaults to 30, matching the seek bar maximum and the initial label;
     * practice mode stores whatever value it holds when submit is pressed.
     */
    int timeLimit = 30;
    TextView seekValueText;
    LinearLayout seekBarLayout;
    private ExamPrepareTask submitTask;
    private RadioGroup modeGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_es);

        app = (GlobalApplication) getApplication();

        setupHomeToolbar();
        showBannerAd();
        getSupportActionBar().setTitle(R.string.select_mode);
        seekBarLayout = findViewById(R.id.seek_bar_layout);
        // Hidden at start; nothing in this class shows it again.
        seekBarLayout.setVisibility(View.GONE);

        seekValueText = findViewById(R.id.seek_value);

        // Builds the initial label, e.g. "30 " followed by the minutes string, in step with the
        // timeLimit default.
        String data = 30 + " " + getString(R.string.minutes);
        seekValueText.setText(data);

        findViewById(R.id.mode_info_btn).setOnClickListener(this);

        SeekBar timeBar = findViewById(R.id.time_bar);
        // The seek bar then ranges from 0 to 30.
        timeBar.setMax(30);
        timeBar.setOnSeekBarChangeListener(new MinutesSeekBarListener(this));

        modeGroup = findViewById(R.id.radio_group);
        modeGroup.setOnCheckedChangeListener(new ModeRadioListener(this));

        Button submit = findViewById(R.id.btn_submit);
        submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_submit) {
            // With no radio checked the id is -1, neither case matches and submit does nothing.
            switch (modeGroup.getCheckedRadioButtonId()) {
                case R.id.read_radio:
                    // Read mode stores no time limit; it only restarts from question 0 and records
                    // the mode before the task is started.
                    AppPreferences.getInstance(this).setLastLoadedQuestion(0);
                    // Stored as JSON of the enum constant; EStActivity parses it back with
                    // Gson.fromJson into ExamMode.
                    AppPreferences.getInstance(this).setLoadingMode(new Gson().toJson(ExamMode.READ_MODE));
                    submitTask = new ExamPrepareTask(this);
                    submitTask.execute();
                    break;
                case R.id.prac_radio:
                    // The time limit is written first, together with the question index and mode,
                    // so everything is in preferences before ExamPrepareTask starts.
                    AppPreferences.getInstance(this).setTimeSelectedForExam(timeLimit);
                    AppPreferences.getInstance(this).setLastLoadedQuestion(0);
                    AppPreferences.getInstance(this).setLoadingMode(new Gson().toJson(ExamMode.EXAM_MODE));
                    submitTask = new ExamPrepareTask(this);
                    submitTask.execute();
                    break;
            }
        } else if (view.getId() == R.id.mode_info_btn) {
            LayoutInflater inflater = LayoutInflater.from(this);
            // Inflated without a parent because the view is handed to the dialog builder as its
            // content.
            View dialogView = inflater.inflate(R.layout.dialog_info, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(dialogView);
            AlertDialog ad = builder.create();
            TextView ok = dialogView.findViewById(R.id.ok);
            // The OK button gets the created dialog so its listener can dismiss it.
            ok.setOnClickListener(new DismissDialogListener(this, ad));
            ad.show();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels only a task that was started; cancel(true) interrupts it if running, after any
        // showing progress dialog is closed.
        if (submitTask != null) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            submitTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
