/*
 * Results screen shown after an exam. onCreate reads the clicked test id and the JSON exam mode
 * from preferences, shows a spinner and asks ExamRepository to load questions with this activity
 * as the QuestionsCallback. onQuestionsLoaded stores the map, dismisses the spinner, shows an
 * interstitial, and picks one of three layouts: challenge bank, exam, or read mode. The first two
 * tally answers into an ExamSession; sessions are saved through SaveStatisticsTask only when a
 * password is stored. On first launch, non-premium users go through BillingManager and
 * BillingClientHandle to an ad-free offer. startPurchase, onActivityResult and restartApp carry
 * the purchase through to a relaunch.
 */
package com.bravivio.drivingtest.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.crashlytics.android.Crashlytics;
import com.bravivio.canada_driving_practice.R;
import com.bravivio.drivingtest.GlobalApplication;
import com.bravivio.drivingtest.dialog.SupportDialogFragment;
import com.bravivio.drivingtest.billing.BillingClientHandle;
import com.bravivio.drivingtest.billing.IabListener;
import com.bravivio.drivingtest.billing.InventoryResult;
import com.bravivio.drivingtest.billing.ProductDetails;
import com.bravivio.drivingtest.localdb.ExamRepository;
import com.bravivio.drivingtest.localdb.QuestionsCallback;
import com.bravivio.drivingtest.model.Question;
import com.bravivio.drivingtest.network.BillingManager;
import com.bravivio.drivingtest.prefs.AppPreferences;
import com.bravivio.drivingtest.session.ExamSession;
import com.bravivio.drivingtest.types.AnswerStatus;
import com.bravivio.drivingtest.types.ExamMode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Result for exam after completing.<BR>
 * Call for questions loading and define the status of views.
 * Show interstitial ads.
 */
public class EStActivity extends BaseActivity implements View.OnClickListener, QuestionsCallback {
    static final String TAG = EStActivity.class.getSimpleName();
    /**
     * Holds the clicked test id from onCreate; showResults stores it as the session's test id.
     */
    private String modeName = "";
    /**
     * Null until onQuestionsLoaded assigns it; showResults and the read-mode loop both iterate its
     * values.
     */
    private Map<Integer, Question> questionResults;
    private TextView notAttemptedView, correctView, wrongView, skippedView,scoreView,timeTakenView, examTitleView;
    private LinearLayout scoreLayout, statisticsLayout,timeTakenLayout;
    private ScrollView scrollView;
    private Button challengeButton;
    /**
     * Parsed in onCreate; onQuestionsLoaded compares it with READ_MODE to choose the layout.
     */
    ExamMode examMode;
    /**
     * Set only on the first-launch path or by startPurchase; while it is null, onActivityResult
     * returns at once.
     */
    BillingClientHandle iabHelper;
    BillingManager iabManager;
    /**
     * Created with the activity and handed to BillingManager.launchPurchase when a purchase
     * starts.
     */
    IabListener iabListener = new BillingPurchaseRestoreListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_est);
        app = (GlobalApplication) getApplication();
        setupToolbar();
        getSupportActionBar().setTitle(R.string.performance);

        scrollView = findViewById(R.id.sv_result);
        scoreLayout = findViewById(R.id.ll_score);
        timeTakenLayout = findViewById(R.id.ll_time_taken);
        examTitleView = findViewById(R.id.tv_exam_title);
        timeTakenView = findViewById(R.id.tv_time_taken);
        notAttemptedView = findViewById(R.id.tv_not_attempted);
        correctView = findViewById(R.id.tv_correct_count);
        wrongView = findViewById(R.id.tv_wrong_count);
        skippedView = findViewById(R.id.tv_skipped_count);
        scoreView = findViewById(R.id.tv_score);
        statisticsLayout = findViewById(R.id.statistics_content);
        challengeButton = findViewById(R.id.btn_challenge_bank);

        findViewById(R.id.btn_read_exam).setOnClickListener(this);
        findViewById(R.id.btn_challenge_bank).setOnClickListener(this);

        TextView viewById = findViewById(R.id.tv_ads_free);
        // The ads-free link is shown and clickable only for users who are not premium.
        if (!isPremiumUser()) {
            viewById.setVisibility(View.VISIBLE);
            viewById.setOnClickListener(this);
        } else {
            viewById.setVisibility(View.GONE);
        }

        modeName = AppPreferences.getInstance(this).getClickedTestId();
        // Gson returns null for a null string, and a null mode later takes the exam layout because
        // it is not READ_MODE.
        examMode = new Gson().fromJson(AppPreferences.getInstance(this).
                getLoadingMode(), ExamMode.class);
        // Stays up until onQuestionsLoaded dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Processing Request...");
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        // Results cannot be shown until this asynchronous load calls onQuestionsLoaded.
        ExamRepository.getInstance(this).loadQuestions(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.app == null) {
            app = (GlobalApplication) getApplication();
        }
    }

    private void showResults() {
        // Six id lists; the bookmark list holds every question and the other five are filled by
        // status below.
        List<String> bookmarkedIds = new ArrayList<>();
        List<String> correctAnsIds = new ArrayList<>();
        List<String> wrongAnsIds = new ArrayList<>();
        List<String> notattempedIds = new ArrayList<>();
        List<String> skippedIds = new ArrayList<>();
        List<String> challengeBankIds = new ArrayList<>();
        for (Question q : questionResults.values()) {
            // Every question goes into the bookmark list. Unbookmarked ones get a "-" prefix, so
            // id 12 becomes "-12".
            if (q.isBookmarked()) bookmarkedIds.add(String.valueOf(q.getQuestionId()));
            else bookmarkedIds.add("-"+q.getQuestionId());
            // The branches are tested in order, so each question lands in at most one of the
            // correct, wrong, not-attempted or skipped (revealed) lists. Correct answers go into
            // the challenge bank with a "-" prefix; wrong and revealed ones go in as plain ids.
            if(q.getStatus() == AnswerStatus.CORRECT){
                correctAnsIds.add(String.valueOf(q.getQuestionId()));
                challengeBankIds.add("-"+q.getQuestionId());
            } else if (q.getStatus() == AnswerStatus.WRONG && !q.isCompleted()){
                wrongAnsIds.add(String.valueOf(q.getQuestionId()));
                challengeBankIds.add(String.valueOf(q.getQuestionId()));
            } else if ((q.getStatus() == AnswerStatus.NOT_ATTEMPTED ||q.getStatus() == AnswerStatus.SKIPPED)  && !q.isCompleted() ) {
                notattempedIds.add(String.valueOf(q.getQuestionId()));
            } else if (q.isCompleted()){
                skippedIds.add(String.valueOf(q.getQuestionId()));
                challengeBankIds.add(String.valueOf(q.getQuestionId()));
            }
        }

        // The session carries all six lists; its getProgressPercent gives the score shown and
        // saved.
        ExamSession session = new ExamSession();
        session.setCorrectIds(correctAnsIds);
        session.setWrongIds(wrongAnsIds);
        session.setUnattemptedIds(notattempedIds);
        session.setSkippedIds(skippedIds);
        session.setBookmarkedIds(bookmarkedIds);
        session.setChallengeBankIds(challengeBankIds);

        double displayScore = session.getProgressPercent();
        String statusText = "Need Improvement.";
        // The pass mark is inclusive: 80 passes, 79.9 shows "Need Improvement.".
        if(displayScore >= 80){
            statusText = "Hurray!! You passed the exam.";
        }

        notAttemptedView.setText(String.valueOf(notattempedIds.size()));
        correctView.setText(String.valueOf(correctAnsIds.size()));
        wrongView.setText(String.valueOf(wrongAnsIds.size()));
        skippedView.setText(String.valueOf(skippedIds.size()));
        // Score and status go on two lines; a score of 85 shows as "85.0" with the status in
        // brackets below.
        scoreView.setText(String.format("%s\r\n(%s)", String.valueOf(displayScore), statusText));
        // The same preference string is displayed here and saved as the elapsed time.
        timeTakenView.setText(AppPreferences.getInstance(this).getTimeTakenToFinishExam());

        session.setTestId(modeName);
        session.setElapsedTime(AppPreferences.getInstance(this).getTimeTakenToFinishExam());
        // The start time is stamped with the moment results are shown, not when the exam began.
        session.setStartTime(Calendar.getInstance().getTime());
        // Statistics are saved only when a password is stored.
        if(!TextUtils.isEmpty(AppPreferences.getInstance(this).getPassword())) {
            new SaveStatisticsTask(this, session).execute();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Switches the stored mode to read mode before opening EActivity, so the exam screen
            // sees the new mode.
            case R.id.btn_read_exam:
                AppPreferences.getInstance(this).setLoadingMode(new Gson().toJson(ExamMode.READ_MODE));
                startActivity(new Intent(this, EActivity.class));
                break;
            case R.id.btn_challenge_bank:
                // The challenge bank needs a stored password; without one a toast explains and
                // nothing opens.
                if (TextUtils.isEmpty(AppPreferences.getInstance(this).getPassword())) {
                    showToast(this, getString(R.string.please_login_text), Toast.LENGTH_LONG);
                    return;
                }
                startActivity(new Intent(this, StActivity.class));
                break;
            case R.id.tv_ads_free:
                startActivity(new Intent(this, IabActivity.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen; home is then started with CLEAR_TOP, which drops activities
        // above an existing home instance.
        super.onBackPressed();
        Intent i = new Intent(this, EHActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    @Override
    public final void onQuestionsLoaded(Map<Integer, Question> questionList) {
        // Must be set before showResults or the read-mode loop runs, since both iterate it.
        this.questionResults = questionList;

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        setupNavigationDrawer();
        showInterstitialAd(this);
        // The challenge-bank check comes first, so it wins over the exam mode; this layout hides
        // the time row and the challenge button.
        if (TextUtils.equals("CHALLENGE_BANK", AppPreferences.getInstance(this).getClickedTestId())) {
            statisticsLayout.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);
            scoreLayout.setVisibility(View.VISIBLE);
            timeTakenLayout.setVisibility(View.GONE);
            challengeButton.setVisibility(View.GONE);
            showResults();
        } else if(examMode != ExamMode.READ_MODE){
            statisticsLayout.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);
            scoreLayout.setVisibility(View.VISIBLE);
            timeTakenLayout.setVisibility(View.VISIBLE);
            challengeButton.setVisibility(View.VISIBLE);
            showResults();
        } else {
            // Read mode hides the score area and shows only a success message.
            statisticsLayout.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            scoreLayout.setVisibility(View.GONE);
            timeTakenLayout.setVisibility(View.GONE);
            challengeButton.setVisibility(View.VISIBLE);
            examTitleView.setText(getString(R.string.read_exam_success));

            // In read mode only the bookmark ids are saved, and only when a password is stored.
            if(!TextUtils.isEmpty(AppPreferences.getInstance(this).getPassword())) {
                List<String> bookmarkedIds = new ArrayList<>();
                for (Question q : questionResults.values()) {
                    if (q.isBookmarked()) bookmarkedIds.add(""+q.getQuestionId());
                    else bookmarkedIds.add("-" + q.getQuestionId());
                }

                ExamSession session = new ExamSession();
                session.setBookmarkedIds(bookmarkedIds);
                new SaveStatisticsTask(this, session).execute();
            }
        }
        // Runs only when isFirstAppLaunch is true and the user is not premium. If billing setup is
        // already done the offer shows now; otherwise BillingSetupListener is handed to
        // startSetup.
        if (AppPreferences.getInstance(this).isFirstAppLaunch()) {
            AppPreferences.getInstance(this).markFirstAppLaunchDone(false);
            if (!isPremiumUser()) {
                iabManager = BillingManager.getInstance();
                iabHelper = iabManager.startBilling(this);
                if (iabHelper.isSetupDone()) {
                    showAdsFreeOffer();
                } else {
                    iabHelper.startSetup(new BillingSetupListener(this));
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Uses the inventory cached as JSON in preferences, or queries iabHelper if none is cached,
     * then takes the first product in the map. Any exception on the way, such as an empty map or a
     * failed query, is logged and no dialog appears.
     */
    public final void showAdsFreeOffer() {
        try {
            InventoryResult inventory;
            if (!TextUtils.isEmpty(AppPreferences.getInstance(this).getInventory())) {
                inventory = new Gson().fromJson(AppPreferences.getInstance(this).getInventory(), InventoryResult.class);
            } else {
                inventory = iabHelper.queryInventory(true, getConfig().getWrongQuestionIds(), null);
            }
            ProductDetails productDetails = inventory.getProductDetailsMap().values().iterator().next();
            // The description string and the product description are joined into one format
            // string, and the price fills its placeholder.
            String iapMessage = String.format(getString(R.string.tv_adfree_description) +
                    productDetails.getDescription(), productDetails.getPrice());
            SupportDialogFragment fragment = new SupportDialogFragment();
            Bundle args = new Bundle();
            args.putString("IAP_MESSAGE", iapMessage);
            args.putSerializable("IAP_DETAILS_KEY", productDetails);
            fragment.setArguments(args);
            // Added as a headless fragment under the tag "iapFragment", with no container view.
            getSupportFragmentManager().beginTransaction().add(fragment, "iapFragment").commit();
        } catch (Exception e) {
            Crashlytics.logException(e);
            Log.e(TAG, "Exception thrown while fetching data", e);
        }
    }

    /**
     * Starts the purchase at once when billing setup is done; otherwise
     * BillingSetupPurchaseListener keeps skuId and is handed to startSetup.
     */
    public final void startPurchase(String skuId) {
        iabManager = BillingManager.getInstance();
        iabHelper = iabManager.startBilling(this);
        if (iabHelper.isSetupDone()) {
            BillingManager.launchPurchase(iabHelper, this, iabListener, skuId);
        } else {
            iabHelper.startSetup(new BillingSetupPurchaseListener(this, skuId));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (iabHelper != null) {
                if (!iabHelper.handleActivityResult(requestCode, resultCode, data)) {
                    restartApp(getString(R.string.thanks_note));
                } else {
                    Log.d(TAG, "onActivityResult handled by IABUtil.");
                }
            } else {
                return;
            }
            super.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Shows the toast, pauses the calling thread for 2000 ms, then starts the package's launch
     * intent with CLEAR_TOP; exceptions are logged rather than thrown.
     */
    public final void restartApp(String toastMessage) {
        showToast(this, toastMessage, Toast.LENGTH_LONG);
        try {
            Thread.sleep(2000L);
            Intent mStartActivity = getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage(getBaseContext().getPackageName());
            if (mStartActivity != null) {
                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            startActivity(mStartActivity);
        } catch (Exception e) {
            Crashlytics.logException(e);
            Log.e(TAG, "EXCEPTION IN RESETTING DATA", e);
        }
    }

}
