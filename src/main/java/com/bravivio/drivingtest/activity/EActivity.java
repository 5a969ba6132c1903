/*
 * Runs a question-by-question exam or reading session over a map of questions keyed by number.
 * onCreate asks ExamRepository for the questions, and onQuestionsLoaded then builds the drawer
 * list, starts the countdown in exam mode, picks the starting number and calls showQuestion. Each
 * Next click grades or skips the current question, writes it back to the map and asks
 * findNextQuestion for the following number; 0 or a number past the map's size ends the pass. The
 * last shown number lives in AppPreferences, so Previous, findNextQuestion and recreation all rely
 * on showQuestion having stored it, while onPause and finishExam persist the map through
 * ExamRepository.
 */
package com.bravivio.drivingtest.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.crashlytics.android.Crashlytics;
import com.bravivio.canada_driving_practice.R;
import com.bravivio.drivingtest.GlobalApplication;
import com.bravivio.drivingtest.adapter.DrawerAdapter;
import com.bravivio.drivingtest.adapter.OptionsAdapter;
import com.bravivio.drivingtest.localdb.ExamRepository;
import com.bravivio.drivingtest.localdb.QuestionsCallback;
import com.bravivio.drivingtest.model.ListItemHolder;
import com.bravivio.drivingtest.model.Question;
import com.bravivio.drivingtest.model.ToggleState;
import com.bravivio.drivingtest.prefs.AppPreferences;
import com.bravivio.drivingtest.types.AnswerStatus;
import com.bravivio.drivingtest.types.ExamMode;
import com.wooplr.spotlight.SpotlightView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;

/**
 * This is main class for Exam & practice flow.
 */

@SuppressWarnings("unused")
public class EActivity extends BaseActivity implements
    View.OnClickListener, QuestionsCallback {
    private static final String TAG = EActivity.class.getSimpleName();
    private static final String MILLIS_TICK = "millisTick";
    EActivity activity;
    /**
     * Keyed by question number, as onClick writes back with getNumber(); showQuestion reads keys 1
     * to size, and it stays null until onQuestionsLoaded runs.
     */
    Map<Integer, Question> questionMap = null;
    Question currentQuestion;
    private TextView currentQuestionCount, totalQuestionCount, questionText;
    private CardView revealAnswerCard;
    private LinearLayout multipleChoiceLayout, explanationLayout;
    private RecyclerView optionList;
    private OptionsAdapter optionAdapter;
    private DrawerAdapter drawerAdapter;
    private ImageView questionImage, favoriteButton, nextButton;
    /**
     * Asset path built by showQuestion for the current question's image, kept after the image is
     * loaded.
     */
    String imagePath = "";
    private ArrayList<Question> questionList;
    private TextView explanationText;
    private CountDownTimer countDownTimer;
    /**
     * Remaining countdown time in milliseconds, set through setMillisTick; it is saved across
     * recreation and, on pause, to AppPreferences, and 0 means a fresh full-length timer.
     */
    private long millisTick;
    TextView examTimerText;
    /**
     * Stays false until the first onResume finishes, so the timer is only restarted on later
     * resumes.
     */
    private boolean started;
    private ExamMode mode;
    /**
     * Position in spotlightItems of the tutorial item showSpotlight presents next.
     */
    int spotlightIndex = 0;
    ArrayList<ListItemHolder> spotlightItems;
    private RelativeLayout questionImageLayout;
    private CardView examTimerCard;
    /**
     * Cleared when a saved state exists, so onQuestionsLoaded shows the last question again
     * instead of advancing.
     */
    private boolean firstLaunch = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_e);

        // A saved state means the activity is being recreated; the restored millisTick lets
        // onQuestionsLoaded resume the countdown instead of starting over.
        if (null != savedInstanceState) {
            firstLaunch = false;
            millisTick = savedInstanceState.getLong(MILLIS_TICK);
        }

        app = (GlobalApplication) getApplication();

        examTimerText = findViewById(R.id.tv_exam_timer);
        examTimerCard = findViewById(R.id.cv_exam_timer);
        findViewById(R.id.btn_flag).setOnClickListener(this);

        favoriteButton = findViewById(R.id.btn_favorite);
        favoriteButton.setOnClickListener(this);

        nextButton = findViewById(R.id.img_exam_next_question);

        currentQuestionCount = findViewById(R.id.tv_exam_current_question_count);

        totalQuestionCount = findViewById(R.id.tv_exam_total_question_count);

        questionText = findViewById(R.id.tv_exam_question);
        explanationLayout = findViewById(R.id.ll_explanation);
        findViewById(R.id.exam_page_content).setVisibility(View.VISIBLE);
        explanationText = findViewById(R.id.tv_question_explanation);
        optionList = findViewById(R.id.option_list);
        multipleChoiceLayout = findViewById(R.id.layout_multiple_choice);

        CardView nextQuestionCard = findViewById(R.id.btn_exam_next_question);
        revealAnswerCard = findViewById(R.id.btn_exam_reveal_answer);
        CardView previousCard = findViewById(R.id.btn_exam_previous_question);

        questionImage = findViewById(R.id.question_image);

        questionImageLayout =
            findViewById(R.id.rv_question_image);

        CardView exitCard = findViewById(R.id.btn_exam_exit);
        nextQuestionCard.setOnClickListener(this);
        exitCard.setOnClickListener(this);
        revealAnswerCard.setOnClickListener(this);
        previousCard.setOnClickListener(this);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Get repository class instance and fetch questions
        ExamRepository.getInstance(this).loadQuestions(this);

        setupToolbar();
        activity = this;
        showBannerAd();
    }

    // show question method to display question on screen
    public final void showQuestion(Integer questionIndex) {

        // Numbers outside 1..size mean the pass is over: findNextQuestion returns 0 when nothing
        // is left and size+1 after the last question. For example, with 40 questions, Next on
        // question 40 arrives here with 41.
        if (questionIndex > questionMap.size() || 0 == questionIndex) {
            // Checking for Skipped or Un-attempted questions if there is any
            // left after first pass of questions.
            if (findNextQuestion(ExamMode.SKIPPED_EXAM_MODE) != 0) {
                new AlertDialog.Builder(this)
                    .setIcon(R.mipmap.ic_warning)
                    .setTitle(getString(R.string.skipped_questions))
                    .setMessage("Do you want to attempt skipped question or finish exam?")
                    .setPositiveButton("Attempt Skipped",
                        new SkipModeClickListener(this))
                    .setNegativeButton("Finish Exam",
                        new ExitClickListener(this))
                    .show();
            } else {
                // In read mode nothing is graded, so the session ends without asking for
                // confirmation.
                if (getExamMode() == ExamMode.READ_MODE) {
                    finishExam();
                } else {
                    new AlertDialog.Builder(this)
                        .setIcon(R.mipmap.ic_warning)
                        .setTitle("Finish Exam?")
                        .setMessage("You are about to exit exam. Use navigation drawer " +
                            "to answer skipped or un-attempted questions. Are you sure want to finish exam?")
                        .setPositiveButton("Finish",
                            new ResultDialogListener(this))
                        .setNegativeButton("Cancel",
                            new CancelDialogListener(this))
                        .show();
                }
            }
            return;
        }

        // Stored before rendering because Previous, findNextQuestion and recreation all compute
        // from this value.
        AppPreferences.getInstance(EActivity.this).setLastLoadedQuestion(questionIndex);

        currentQuestion = questionMap.get(questionIndex);

        currentQuestionCount.setText(String.valueOf(questionIndex));

        totalQuestionCount.setText(String.valueOf(questionMap.size()));

        // hide timer card in case of read mode and challenge mode.
        if (getExamMode() != ExamMode.READ_MODE
            && !TextUtils.equals("CHALLENGE_BANK",
            AppPreferences.getInstance(this).getClickedTestId())) {
            // show timer card otherwise.
            examTimerCard.setVisibility(View.VISIBLE
            );
        } else {
            examTimerCard.setVisibility(View.GONE);
        }

        questionText.setText(String.valueOf(
            currentQuestion.getText()));

        // set option adapter using question options
        optionAdapter = new OptionsAdapter(EActivity.this, currentQuestion);
        optionList.setAdapter(optionAdapter);

        // The translation value names an image under the images/ assets folder; when it is null or
        // empty the image area is hidden.
        String imageName = currentQuestion.getTranslation();
        if (null != imageName && 0 < imageName.length()) {
            questionImageLayout.setVisibility(View.VISIBLE);
            try {
                imagePath = "images/" + imageName;
                loadQuestionImage(imagePath);
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        } else {
            questionImageLayout.setVisibility(View.GONE);
        }

        // touch listener on the question image
        questionImageLayout.setOnTouchListener(new TouchListener(this));
        multipleChoiceLayout.setVisibility(View.VISIBLE);

        questionText = findViewById(R.id.tv_exam_question);
        optionList = findViewById(R.id.option_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(EActivity.this);
        optionList.setLayoutManager(layoutManager);
        // Read mode shows the stored text at once and hides Reveal; other modes keep the
        // explanation hidden until revealed and reset the Next icon to its plain form.
        if (ExamMode.READ_MODE == getExamMode()) {
            if (null != currentQuestion.getImageUrl() && 0 < currentQuestion.getImageUrl().length()) {
                explanationLayout.setVisibility(View.VISIBLE);
                explanationText.setText(currentQuestion.getImageUrl());
            } else {
                explanationLayout.setVisibility(View.GONE);
            }
            revealAnswerCard.setVisibility(View.INVISIBLE);
        } else {
            explanationLayout.setVisibility(View.GONE);
            revealAnswerCard.setVisibility(View.VISIBLE);
            updateNextIcon(false);
        }
        updateBookmarkIcon();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_exam_next_question) {
            if (null != currentQuestion) {
                updateBannerAd();
                boolean isSelectedAny = false;
                if (!currentQuestion.isAnswered()) {
                    // Checked only for unanswered questions: an option marked done counts as a
                    // selection, while an already answered question always counts as attempted.
                    for (ToggleState option : optionAdapter.getOptions()) {
                        if (option.isDone()) {
                            isSelectedAny = true;
                            break;
                        }
                    }
                } else {
                    isSelectedAny = true;
                }
                // Outside read mode, no selection marks the question SKIPPED; a previously skipped
                // question that now has a selection goes back to NOT_ATTEMPTED so the block below
                // grades it.
                if (!isSelectedAny && getExamMode()
                    != ExamMode.READ_MODE) {
                    currentQuestion.setStatus(AnswerStatus.SKIPPED);
                } else if (AnswerStatus.SKIPPED == currentQuestion.getStatus()) {
                    currentQuestion.setStatus(AnswerStatus.NOT_ATTEMPTED);
                }
                // Grading keeps a CORRECT or WRONG status already set. A question is correct only
                // if every option's isSelected equals its isDone: with three options selected
                // true, false, false, done true, false, false gives CORRECT, while done true,
                // true, false gives WRONG.
                if (getExamMode() != ExamMode.READ_MODE
                    && currentQuestion.getStatus() != AnswerStatus.SKIPPED) {
                    currentQuestion.setAnswerStatuses(optionAdapter.getOptions());
                    boolean isFinalCorrect = true;
                    for (ToggleState option : currentQuestion.getAnswerStatuses()) {
                        if (option.isSelected() != option.isDone()) {
                            isFinalCorrect = false;
                            break;
                        }
                    }
                    if (currentQuestion.getStatus() == AnswerStatus.NOT_ATTEMPTED
                        || currentQuestion.getStatus() == AnswerStatus.SKIPPED) {
                        if (isFinalCorrect) {
                            currentQuestion.setStatus(AnswerStatus.CORRECT);
                        } else {
                            currentQuestion.setStatus(AnswerStatus.WRONG);
                        }
                    }
                }
                // Add question to questionMap with status and return to maintain answer state.
                questionMap.put(currentQuestion.getNumber(), currentQuestion);
                // Rebuilt from the map so the drawer shows updated statuses, in the map's
                // iteration order.
                questionList = new ArrayList<>(questionMap.values());
                drawerAdapter.setQuestions(questionList);
                drawerAdapter.notifyDataSetChanged();
                showQuestion(findNextQuestion(getExamMode()));
            } else {
                Toast.makeText(EActivity.this, "Something went wrong!" +
                    " Please restart the exam.", Toast.LENGTH_LONG).show();
            }
        } else if (view.getId() == R.id.btn_exam_previous_question) {
            // One before the last shown number; nothing happens on the first question, where this
            // is 0.
            Integer previous = AppPreferences.getInstance(EActivity.this)
                .getLastLoadedQuestion() - 1; // back

            if (previous > 0) {
                showQuestion(previous);
            }
        } else if (view.getId() == R.id.btn_exam_reveal_answer) {
            if (null != currentQuestion) {
                // Revealing an ungraded question needs confirmation, which goes to
                // WrongAnswerListener; an already graded question shows its explanation straight
                // away.
                if (currentQuestion.getStatus() == AnswerStatus.NOT_ATTEMPTED
                    || currentQuestion.getStatus() == AnswerStatus.SKIPPED) {
                    new AlertDialog.Builder(this)
                        .setIcon(R.mipmap.ic_warning)
                        .setTitle("Reveal?")
                        .setMessage("You will not be able to attempt " +
                            "this question later. Do you want to reveal the answer?")
                        .setPositiveButton("Reveal",
                            new WrongAnswerListener(this))
                        .setNegativeButton("Cancel",
                            new CancelDialogListener(this))
                        .show();

                } else {
                    showExplanation();
                }

            } else {
                Toast.makeText(EActivity.this, "Something went wrong!" +
                    " Please restart the exam.", Toast.LENGTH_LONG).show();
            }
        } else if (view.getId() == R.id.btn_exam_exit) {
            new AlertDialog.Builder(this)
                .setIcon(R.mipmap.ic_warning)
                .setTitle("Exit?")
                .setMessage(getString(R.string.confirm_exit))
                .setPositiveButton("Exit",
                    new ResultClickListener(this))
                .setNegativeButton("Cancel", null).show();
        } else if (view.getId() == R.id.btn_flag) {
            // Flagging needs a stored password, the same login check as bookmarking; without one
            // only a toast is shown.
            if (!TextUtils.isEmpty(AppPreferences.getInstance(this).getPassword())) {
                new AlertDialog.Builder(this)
                    .setIcon(R.mipmap.ic_warning)
                    .setTitle("Flag Question")
                    .setMessage("Do you think anything wrong with this question? You can report mistake by flagging this question.")
                    .setPositiveButton("Flag Question",
                        new ShowAnswerListener(this))
                    .setNegativeButton("Cancel",
                        new IgnoreDialogListener(this))
                    .show();
            } else {
                EActivity.this.showToast(activity,
                    getString(R.string.please_login_text),
                    Toast.LENGTH_SHORT);
            }
        } else if (view.getId() == R.id.btn_favorite) {
            if (TextUtils.isEmpty(AppPreferences.getInstance(this).getPassword())) {
                EActivity.this.showToast(activity,
                    getString(R.string.please_login_text),
                    Toast.LENGTH_SHORT);
                return;
            }
            // The toggled bookmark is written back to the map, and onPause and finishExam
            // persist it from there.
            if (currentQuestion.isBookmarked()) {
                currentQuestion.setBookmarked(false);
            } else {
                currentQuestion.setBookmarked(true);
            }
            questionMap.put(currentQuestion.getNumber(), currentQuestion);
            updateBookmarkIcon();
        }
    }

    public final void setMillisTick(long ms) {
        this.millisTick = ms;
    }

    private void startTimer(long timeInMillis) {
        // Ticks once per second (1000 ms) for timeInMillis; any earlier timer object is simply
        // replaced.
        countDownTimer = new QuizCountDownTimer(this, timeInMillis, 1000L);
        countDownTimer.start();
    }

    public final void finishExam() {
        // The timer text is expected in "h:mm" form; anything without a ':' makes the split lack a
        // second part.
        if (getExamMode() != ExamMode.READ_MODE) {
            String timerValue = String.valueOf(examTimerText.getText());
            String timerValues[] = timerValue.split(":");
            // Time taken is derived from the timer text split on ":". Example: selected time 2 and
            // text "1:20" give hours 2-1-1 = 0 and minutes 60-20 = 40; "1:00" carries to 1 and 0.
            int hours = AppPreferences.getInstance(EActivity.this).getTimeSelectedForExam() - Integer.valueOf(timerValues[0]) - 1 + (60 - Integer.valueOf(timerValues[1])) / 60;
            int minutes = (60 - Integer.valueOf(timerValues[1])) % 60;
            String finished = String.format(getString(R.string.time_string), hours, minutes);
            AppPreferences.getInstance(EActivity.this).setTimeTakenToFinishExam(finished);
            // Nulling the timer also keeps onPause from saving a timer value after the exam has
            // finished.
            if (null != countDownTimer) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }
        // Reset to 0 so the next session's findNextQuestion starts at question 1.
        AppPreferences.getInstance(EActivity.this).setLastLoadedQuestion(0);
        // Reset ad counter for users who are not premium
        if (!isPremiumUser()) {
            AppPreferences.getInstance(EActivity.this).setAdsCounter(0);
        }
        // The graded map is stored before the result screen opens, so that screen can read the
        // final statuses.
        ExamRepository.getInstance(app).insertQuestions(new ArrayList<>(questionMap.values()));
        startActivity(new Intent(EActivity.this, EStActivity.class));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the countdown is saved; the current question number is already in AppPreferences.
        outState.putLong(MILLIS_TICK, millisTick);
    }

    // warn the user instead of leaving the exam on back pressed.
    @Override
    public void onBackPressed() {
        showToast(EActivity.this, getString(R.string.exam_back_alert), Toast.LENGTH_SHORT);
    }

    /**
     * The image URL value holds the explanation text; an empty or null value hides the explanation
     * area.
     */
    public final void showExplanation() {
        if (null != currentQuestion.getImageUrl()
            && 0 < currentQuestion.getImageUrl().length()) {
            explanationLayout.setVisibility(View.VISIBLE);
            explanationText.setText(currentQuestion.getImageUrl());
        } else {
            explanationLayout.setVisibility(View.GONE);
        }
    }

    private void loadQuestionImage(String imageName) {
        // Questions may name .svg files, but the assets are read as PNG; on IOException the
        // failure is logged and the previous image stays in place.
        imageName = imageName.replaceAll(".svg", ".png");
        InputStream in;
        try {
            in = getAssets().open(imageName);
            Drawable imgDraw = Drawable.createFromStream(in, null);
            questionImage.setImageDrawable(imgDraw);
            in.close();
        } catch (IOException exception) {
            Crashlytics.logException(exception);

        }
    }

    // Find next question for different categories (read mode,exam mode etc.)
    Integer findNextQuestion(ExamMode assessmentMode) {
        // In skipped mode, returns the first SKIPPED key at or after the last loaded question,
        // taken in the map's iteration order, else the first SKIPPED key from the start.
        if (assessmentMode == ExamMode.SKIPPED_EXAM_MODE) {
            // Runs again from the start when no skipped question lies at or after the current one,
            // so earlier skipped questions are still found.
            for (Map.Entry<Integer, Question> entry : questionMap.entrySet()) {
                Question eachQuestion = entry.getValue();
                if (eachQuestion.getStatus() == AnswerStatus.SKIPPED
                    && entry.getKey() >= AppPreferences.getInstance(EActivity.this).getLastLoadedQuestion()) {
                    return entry.getKey();
                }
            }
            for (Map.Entry<Integer, Question> entry : questionMap.entrySet()) {
                if (entry.getValue().getStatus() == AnswerStatus.SKIPPED) {
                    return entry.getKey();
                }
            }
        } else {
            // Adds one with no bounds check: with 40 questions and 40 last shown this gives 41,
            // which showQuestion treats as the end.
            return AppPreferences.getInstance(EActivity.this).getLastLoadedQuestion() + 1;
        }
        // There is no next question
        return 0;
    }

    public final void updateNextIcon(boolean isSubmit) {
        if (isSubmit) {
            // API 21 and above use Context.getDrawable; older devices fall back to
            // Resources.getDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                nextButton.setImageDrawable(getDrawable(R.drawable.ic_submit_next));
            } else {
                nextButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_submit_next));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                nextButton.setImageDrawable(getDrawable(R.drawable.ic_next));
            } else {
                nextButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_next));
            }
        }
    }

    // shows a progress dialog while a background thread processes the request.
    public final void flagQuestion(Integer questionId) {
        // The spinner is shown before the thread starts and is closed through dismissProgress;
        // FlagHandler receives the thread's result on the UI side.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Processing Request...");
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        FlagHandler flagHandler = new FlagHandler(this);
        StoreAnswerThread flagThread = new StoreAnswerThread(this, questionId, flagHandler);
        flagThread.start();
    }

    // change the color of bookmark icon as per current question bookmark status.
    private void updateBookmarkIcon() {
        if (currentQuestion.isBookmarked()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                favoriteButton.setImageDrawable(getDrawable(R.drawable.ic_bookmark_selected));
            } else {
                favoriteButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_bookmark_selected));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                favoriteButton.setImageDrawable(getDrawable(R.drawable.ic_bookmark));
            } else {
                favoriteButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_bookmark));
            }
        }
    }

    final void showSpotlight() {
        try {
            // Shows the item at spotlightIndex; an index past the list or a missing target view
            // throws, which is logged rather than crashing the screen.
            new SpotlightView.Builder(this)
                .introAnimationDuration(400)
                .enableRevalAnimation(true)
                .performClick(true)
                .fadeinTextDuration(400)
                .headingTvColor(Color.parseColor("#eb273f"))
                .headingTvSize(32)
                .headingTvText(spotlightItems.get(spotlightIndex).getSubtitle())
                .subHeadingTvColor(Color.parseColor("#ffffff"))
                .subHeadingTvSize(16)
                .subHeadingTvText(spotlightItems.get(spotlightIndex).getFooter())
                .maskColor(Color.parseColor("#dc000000"))
                .target(spotlightItems.get(spotlightIndex).getContainer())
                .lineAnimDuration(400)
                .lineAndArcColor(Color.parseColor("#eb273f"))
                .dismissOnTouch(true)
                .usageId(spotlightItems.get(spotlightIndex).getTitle())
                .setListener(new SpotlightNextListener(this))
                .show();
        } catch (Exception e) {
            Crashlytics.logException(e);
            Log.e("SPOTLIGHT", "Exception on spotlight", e);
        }
    }

    /**
     * Called after the last tutorial item: the tutorial starts again from this item next time.
     */
    final void setSpotlightIndex(int spotlightIndex) {
        this.spotlightIndex = spotlightIndex;
    }

    /**
     * Items are shown in the order they are added, and the title doubles as the tutorial usage id.
     */
    private void addSpotlightItem(View view, String title, String subtitle, String desc) {
        ListItemHolder listItemHolder = new ListItemHolder();
        listItemHolder.setContainer(view);
        listItemHolder.setTitle(title);
        listItemHolder.setSubtitle(subtitle);
        listItemHolder.setFooter(desc);
        spotlightItems.add(listItemHolder);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A live timer is cancelled and its remaining time saved so onResume can restart it from
        // the same point.
        if (null != countDownTimer) {
            AppPreferences.getInstance(activity)
                .setSavedTimerValue(millisTick);
            countDownTimer.cancel();
        }
        // Null while the repository is still loading, in which case there is nothing to store.
        if (null != questionMap) {
            ExamRepository.getInstance(app)
                .insertQuestions(new ArrayList<>(questionMap.values()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null == app) {
            app = (GlobalApplication) getApplication();
        }
        // Skipped on the first resume, since onQuestionsLoaded starts the timer; later resumes
        // rebuild it from the value saved in onPause.
        if (null != countDownTimer && started) {
            startTimer(AppPreferences.getInstance(activity)
                .getSavedTimerValue());
        }
        started = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }

    public final void setMode(ExamMode mode) {
        this.mode = mode;
        // The mode is persisted so getExamMode can restore it after the process is recreated.
        AppPreferences.getInstance(this).setLoadingMode(
            new Gson().toJson(mode));
    }

    public final ExamMode getExamMode() {
        // Read lazily from the JSON string that setMode stored, so the mode survives a new
        // instance of the activity.
        if (null == mode) {
            mode = new Gson().fromJson(
                AppPreferences.getInstance(this).getLoadingMode(), ExamMode.class);
        }
        return mode;
    }

    final void dismissProgress() {
        // Checks both null and isShowing, so it can be called when no dialog was created or it was
        // already closed.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public final void onQuestionsLoaded(Map<Integer, Question> questions) {
        // Callback from the loadQuestions request in onCreate; every other screen action assumes
        // this map is present.
        questionMap = questions;

        questionList = new ArrayList<>(questionMap.values());
        drawerAdapter = new DrawerAdapter(this, questionList);

        RecyclerView mDrawerList = (RecyclerView) findViewById(R.id.left_drawer);

        mDrawerList.setLayoutManager(new LinearLayoutManager(EActivity.this));
        mDrawerList.setAdapter(drawerAdapter);

        // With 0 stored, as finishExam leaves it, a non-skipped mode starts at 1; after recreation
        // with 7 stored, this gives 8 and the step below brings it back to 7.
        Integer questionIndex = findNextQuestion(getExamMode());

        // checking flag for first launch of activity
        if (!firstLaunch) {
            questionIndex = questionIndex - 1;
        }
        // start exam timer in exam mode unless a challenge bank test is open.
        if (ExamMode.EXAM_MODE == getExamMode()
            && !TextUtils.equals("CHALLENGE_BANK",
            AppPreferences.getInstance(this).getClickedTestId())) {
            // A fresh timer runs for the selected time times 60 times 1000 ms, so 30 gives
            // 1,800,000 ms; a restored millisTick resumes instead.
            if (millisTick == 0) {
                int timerValue = AppPreferences.getInstance(EActivity.this).getTimeSelectedForExam() * 60 * 1000;
                startTimer(timerValue);
            } else {
                startTimer(millisTick);
            }
        }

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new DrawerToggle(EActivity.this, this,
            drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(toggle);
        toggle.syncState();

        showQuestion(questionIndex);
        spotlightItems = new ArrayList<>();
        // The six tutorial items are built only in exam mode, in the order Bookmark, Reveal, Next,
        // Back, Flag, Exit, and the first is shown at once.
        if (getExamMode() == ExamMode.EXAM_MODE) {
            try {
                addSpotlightItem(findViewById(R.id.btn_favorite), "0",
                    "Bookmark", getString(R.string.favorite_desc));
                addSpotlightItem(findViewById(R.id.btn_exam_reveal_answer), "1",
                    "Reveal", getString(R.string.reveal_desc));
                addSpotlightItem(findViewById(R.id.btn_exam_next_question), "2",
                    "Next", getString(R.string.next_desc));
                addSpotlightItem(findViewById(R.id.btn_exam_previous_question), "3",
                    "Back", getString(R.string.back_desc));
                addSpotlightItem(findViewById(R.id.btn_flag), "4",
                    "Flag", getString(R.string.flag_desc));
                addSpotlightItem(findViewById(R.id.btn_exam_exit), "5",
                    "Exit", getString(R.string.exit_desc));
                showSpotlight();
            } catch (Exception e) {
                Crashlytics.logException(e);
                Log.e("SPOTLIGHT EXCEPTION", "exception on spotlight", e);
            }
        }
    }

    // shows the question image in a dialog covering 90% of the screen.
    void showImagePopup(String path) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View popupView = getLayoutInflater().inflate(R.layout.popup_dialog, null);
        builder.setView(popupView);
        double width = getResources().getDisplayMetrics().widthPixels;
        double height = getResources().getDisplayMetrics().heightPixels;
        AlertDialog dialog = builder.create();
        ((ImageView) popupView.findViewById(R.id.cancel_btn)).setOnClickListener(
            new DialogDismissListener(this, dialog));
        ImageView popupImage = (ImageView) popupView.findViewById(R.id.image_webview);
        // Loads the PNG asset as loadQuestionImage does; a missing file leaves the popup image
        // empty.
        String pngPath = path.replaceAll(".svg", ".png");
        try {
            InputStream in = getAssets().open(pngPath);
            popupImage.setImageDrawable(Drawable.createFromStream(in, null));
            in.close();
        } catch (IOException exception) {
            Crashlytics.logException(exception);
        }
        dialog.show();
        // The size is set after show() so it applies to the created window: on a 1080 x 1920
        // screen the dialog becomes 972 x 1728 pixels.
        dialog.getWindow().setLayout((int) (width * 0.9), (int) (height * 0.9));
    }
}
