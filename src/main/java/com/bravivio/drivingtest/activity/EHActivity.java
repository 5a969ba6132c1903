/*
 * Home screen activity. It titles the toolbar with the stored clicked state, lists the exams in a
 * single-column RecyclerView backed by ExamListAdapter, and wires the favourite and challenge-bank
 * buttons. Each time the activity resumes, onPostResume starts a StatisticsFetchTask if a password
 * is stored; otherwise it shows an unavailable message. showStatistics turns the `results` field
 * into a count and an average score. onDestroy cancels whichever of the two task fields is set and
 * closes the shared progress dialog first.
 */
package com.bravivio.drivingtest.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravivio.canada_driving_practice.R;
import com.bravivio.drivingtest.GlobalApplication;
import com.bravivio.drivingtest.adapter.ExamListAdapter;
import com.bravivio.drivingtest.prefs.AppPreferences;
import com.bravivio.drivingtest.session.ExamSession;

import java.util.List;

/**
 * For Home Screen.<BR>
 * Call for loading home screen and define the initial status of view.
 */
public class EHActivity extends BaseActivity {
    static final String TAG = EHActivity.class.getCanonicalName();
    /**
     * Always this activity, assigned in onCreate; onPostResume and showStatistics use it as the
     * context for preferences and strings.
     */
    EHActivity hostActivity;
    TextView statisticsText;
    /**
     * Sessions read by showStatistics; null or empty shows the new-user message instead of the
     * figures.
     */
    List<ExamSession> results;
    /**
     * Started on every post-resume when a password is stored, so each return to this screen
     * fetches the statistics again.
     */
    private StatisticsFetchTask dataLoadTask;
    /**
     * Only cancelled here; nothing in this class starts it.
     */
    ExamQuestionsLoadTask statisticsTask;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eh);
        setupToolbar();
        hostActivity = this;
        app = (GlobalApplication) getApplication();
        // A stored state name X gives the title "X Practice Tests".
        getSupportActionBar().setTitle(AppPreferences.getInstance(this).getClickedState() + " Practice Tests");
        showBannerAd();

        statisticsText = findViewById(R.id.tv_general_statistics);

        findViewById(R.id.btn_favorite)
                .setOnClickListener(new FavoriteClickListener(this));

        findViewById(R.id.btn_challenge_bank)
                .setOnClickListener(new ChallengeBankClickListener(this));

        RecyclerView home = findViewById(R.id.home_list);
        // A span count of 1 makes the grid a plain one-column list.
        home.setLayoutManager(new GridLayoutManager(this, 1));
        home.setAdapter(new ExamListAdapter(this));

        setupNavigationDrawer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.app == null) {
            app = (GlobalApplication) getApplication();
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // A non-empty stored password is the condition for fetching statistics; without one the
        // text gets the unavailable message and no task runs.
        if(!TextUtils.isEmpty(AppPreferences.getInstance(hostActivity).getPassword())){
            dataLoadTask = new StatisticsFetchTask(this);
            dataLoadTask.execute();
        } else {
            statisticsText.setText(R.string.statistic_unavailable);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Both tasks share the inherited progressDialog, so each branch checks isShowing before
        // dismissing; cancel(true) also interrupts a running task.
        if (statisticsTask != null) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            statisticsTask.cancel(true);
        }
        if (dataLoadTask != null) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            dataLoadTask.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * Shows the number of finished tests and their average score.
     */
    static void showStatistics(EHActivity activity) {
        List<ExamSession> sessions = activity.results;
        // The size check guards the division below: with no sessions there is nothing to average.
        if (sessions != null && sessions.size() != 0) {
            float totalScore = 0.0F;
            for (ExamSession session : activity.results) {
                // Two sessions at 80 and 60 give a total of 140, and the average shown is 140 / 2
                // = 70.
                totalScore += session.getProgressPercent();
            }
            activity.statisticsText.setText(String.format(activity.getString(R.string.user_test_statistics),
                    activity.results.size(), totalScore / activity.results.size()));
        } else {
            // hostActivity is the same object as activity, so either gives the same string.
            activity.statisticsText.setText(activity.hostActivity.getString(R.string.new_user_statistic_message));
        }
    }
}
