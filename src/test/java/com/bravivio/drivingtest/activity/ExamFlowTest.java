/*
 * Robolectric tests that walk the exam screens against a fresh server: choosing a province, taking
 * practice and read exams, bookmarks, the challenge bank, flags and recreation. setUp marks a
 * store install and preloads the exam text and topics. Screens are chained by next, which waits
 * for the started intent and builds that activity from it. Which exam a screen opens comes from
 * the clicked state and test id in AppPreferences, so startExam and questionsInBank set those
 * before loading. Results and bookmarks are saved in the background, so tests poll
 * StatisticsRepository until they appear.
 */
package com.bravivio.drivingtest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import backend.QuizServer;

import com.bravivio.canada_driving_practice.R;
import com.bravivio.drivingtest.AppHost;
import com.bravivio.drivingtest.GlobalApplication;
import com.bravivio.drivingtest.network.ExamRepository;
import com.bravivio.drivingtest.network.StatisticsRepository;
import com.bravivio.drivingtest.prefs.AppPreferences;
import com.bravivio.drivingtest.types.AnswerStatus;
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
public class ExamFlowTest {
    private QuizServer server;
    private GlobalApplication app;

    @Before
    public void setUp() throws Exception {
        server = AppHost.start();
        AppHost.installFromStore();
        app = (GlobalApplication) RuntimeEnvironment.getApplication();
        // Loads the exam text and topics before any screen is built, so screens and repository
        // calls in the tests can use them.
        ExamRepository.getInstance().loadJsonText(app);
        ExamRepository.getInstance().loadTopics(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds the new activity from the same intent, so any extras it carries reach it. The assert
     * catches a flow that opens the wrong screen.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        AppHost.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Clicks a button of the latest AppCompat alert dialog, then idles the main looper once,
     * because a condition that is already true costs a single pass.
     */
    private static void clickDialogButton(int which) throws InterruptedException {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        AppHost.idleUntil(() -> true);
    }

    /** Opens the chosen exam from the mode screen and waits for its first question. */
    private EActivity startExam(String testId, int modeRadio) throws InterruptedException {
        // The mode screen opens whichever state and test id are stored here, and modeRadio chooses
        // practice or read mode.
        AppPreferences.getInstance(app).setClickedState("Ontario");
        AppPreferences.getInstance(app).setClickedTestId(testId);
        ESActivity mode = Robolectric.buildActivity(ESActivity.class).setup().get();
        mode.findViewById(modeRadio).performClick();
        mode.findViewById(R.id.btn_submit).performClick();
        return waitForQuestions(next(mode, EActivity.class));
    }

    private static EActivity waitForQuestions(EActivity exam) throws InterruptedException {
        // currentQuestion stays null until the questions finish loading.
        AppHost.idleUntil(() -> exam.currentQuestion != null);
        return exam;
    }

    /**
     * A negative option clicks no answer and only moves on, which skips the question. Otherwise
     * option is the row position in the answer list.
     */
    private static void answer(EActivity exam, int option) {
        if (option >= 0) {
            AppHost.row(exam.findViewById(R.id.option_list), option).performClick();
        }
        exam.findViewById(R.id.btn_exam_next_question).performClick();
    }

    /** Tutorial overlays on the screen. */
    private static int spotlights(Activity activity) {
        // Counts SpotlightView overlays among the decor view's direct children.
        android.view.ViewGroup decor = (android.view.ViewGroup) activity.getWindow().getDecorView();
        int count = 0;
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof com.wooplr.spotlight.SpotlightView) {
                count++;
            }
        }
        return count;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Q101 right, Q102 wrong (bookmarked), Q103 revealed, Q104 skipped; then finish. */
    private EStActivity takePracticeExam() throws Exception {
        EActivity exam = startExam("ON-G1-1", R.id.prac_radio);
        assertEquals(4, exam.questionMap.size());
        assertEquals(View.VISIBLE, exam.findViewById(R.id.rv_question_image).getVisibility());
        // The first answer is right and the second wrong (and bookmarked). The third is revealed
        // and then left. The fourth is skipped.
        answer(exam, 0);
        exam.findViewById(R.id.btn_favorite).performClick();
        answer(exam, 0);
        exam.findViewById(R.id.btn_exam_reveal_answer).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, exam.findViewById(R.id.ll_explanation).getVisibility());
        answer(exam, -1);
        answer(exam, -1);
        assertEquals(exam.getString(R.string.skipped_questions), AppHost.dialogTitle());
        // The negative button on the skipped-questions dialog finishes at once, while the positive
        // one returns to the skipped questions, as skippedPassThenAllRightPasses shows.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        EStActivity results = next(exam, EStActivity.class);
        AppHost.idleUntil(() -> !text(results, R.id.tv_correct_count).isEmpty());
        return results;
    }

    @Test
    public void homeOffersProvincesAndOpensTheChosenExams() throws Exception {
        UKECActivity home = Robolectric.buildActivity(UKECActivity.class).setup().get();
        RecyclerView provinces = home.findViewById(R.id.home_list);
        AppHost.idleUntil(() -> provinces.getAdapter() != null);
        // The home list has 13 province rows, and row 8 is Ontario, which the next assert confirms
        // through the stored clicked state.
        assertEquals(13, provinces.getAdapter().getItemCount());
        AppHost.row(provinces, 8).findViewById(R.id.item_id).performClick();
        assertEquals("Ontario", AppPreferences.getInstance(app).getClickedState());
        EHActivity exams = next(home, EHActivity.class);
        RecyclerView list = exams.findViewById(R.id.home_list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Ontario G1 Practice Test 1", ((TextView) AppHost.row(list, 0).findViewById(R.id.square_text)).getText().toString());
        // With no results saved yet, the general statistics show the unavailable text.
        assertEquals(exams.getString(R.string.statistic_unavailable), text(exams, R.id.tv_general_statistics));

        home.findViewById(R.id.btn_motor_cycle).performClick();
        RecyclerView motorcycle = next(home, EHActivity.class).findViewById(R.id.home_list);
        assertEquals("Ontario M1 Practice Test 1", ((TextView) AppHost.row(motorcycle, 0).findViewById(R.id.square_text)).getText().toString());
    }

    @Test
    public void practiceExamGradesEachAnswerAndSavesTheResults() throws Exception {
        // Signing in is needed here, since results and bookmarks are only saved for a logged-in
        // user, as bookmarksAndChallengeBankNeedALogin shows.
        AppHost.signIn();
        EStActivity results = takePracticeExam();
        assertEquals("1", text(results, R.id.tv_correct_count));
        assertEquals("1", text(results, R.id.tv_wrong_count));
        assertEquals("1", text(results, R.id.tv_skipped_count));
        assertEquals("1", text(results, R.id.tv_not_attempted));
        // One correct answer out of four questions gives 25.0, which falls below the pass mark and
        // draws the improvement message.
        assertEquals("25.0\r\n(Need Improvement.)", text(results, R.id.tv_score));
        // The result is saved in the background, so this polls; an exception while saving is under
        // way counts as not there yet.
        AppHost.idleUntil(() -> {
            try {
                return StatisticsRepository.getInstance().getExamStatistics(app, "Ontario", 10).size() == 1;
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals(25.0f, StatisticsRepository.getInstance().getExamStatistics(app, "Ontario", 10).get(0).getProgressPercent(), 0f);

        results.findViewById(R.id.btn_read_exam).performClick();
        // Reading the exam back shows each explanation and hides the reveal button.
        EActivity read = waitForQuestions(next(results, EActivity.class));
        assertEquals(View.VISIBLE, read.findViewById(R.id.ll_explanation).getVisibility());
        assertEquals(View.INVISIBLE, read.findViewById(R.id.btn_exam_reveal_answer).getVisibility());
    }

    @Test
    public void bookmarkedQuestionComesBackFromBookmarked() throws Exception {
        AppHost.signIn();
        takePracticeExam();
        AppHost.idleUntil(() -> {
            try {
                // Bookmarks come back as a string of question ids, here only "102".
                return StatisticsRepository.getInstance().getFavoriteQuestions(app, "Ontario").equals("102");
            } catch (Exception e) {
                return false;
            }
        });
        EActivity again = startExam("ON-G1-1", R.id.read_radio);
        // questionMap is keyed by question number from 1, so get(2) is question 102.
        assertTrue(again.questionMap.get(2).isBookmarked());
        assertFalse(again.questionMap.get(1).isBookmarked());

        EHActivity exams = Robolectric.buildActivity(EHActivity.class).setup().get();
        exams.findViewById(R.id.btn_favorite).performClick();
        EActivity bookmarked = waitForQuestions(next(exams, EActivity.class));
        assertEquals(1, bookmarked.questionMap.size());
        assertEquals(Integer.valueOf(102), bookmarked.currentQuestion.getQuestionId());
    }

    @Test
    public void challengeBankHoldsWrongAndRevealedUntilAnsweredRight() throws Exception {
        AppHost.signIn();
        takePracticeExam();
        // With the test id cleared, the exam list shows the general statistics, and it has to list
        // one test before the bank button is pressed.
        AppPreferences.getInstance(app).setClickedTestId("");
        EHActivity exams = Robolectric.buildActivity(EHActivity.class).setup().get();
        AppHost.idleUntil(() -> text(exams, R.id.tv_general_statistics).startsWith("1 tests"));
        exams.findViewById(R.id.btn_challenge_bank).performClick();
        EActivity bank = waitForQuestions(next(exams, EActivity.class));
        // The bank holds the wrong question and the revealed one, and it has no timer.
        assertEquals(2, bank.questionMap.size());
        assertEquals(View.GONE, bank.findViewById(R.id.cv_exam_timer).getVisibility());
        answer(bank, 1);
        answer(bank, 0);
        // Question 1 of the bank, answered with option 1, is now correct. With nothing skipped,
        // finishing goes straight to the confirm dialog.
        assertEquals(AnswerStatus.CORRECT, bank.questionMap.get(1).getStatus());
        assertEquals("Finish Exam?", AppHost.dialogTitle());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        next(bank, EStActivity.class);
        // Waits until the question answered right has left the bank and only the other is still
        // there.
        AppHost.idleUntil(() -> {
            try {
                return StatisticsRepository.getInstance().getExamStatistics(app, "Ontario", 10).size() == 1
                        && questionsInBank() == 1;
            } catch (Exception e) {
                return false;
            }
        });
    }

    private int questionsInBank() throws Exception {
        // Changes the stored test id as a side effect, because loadQuestions picks its questions
        // from that id.
        AppPreferences.getInstance(app).setClickedTestId("CHALLENGE_BANK");
        return ExamRepository.getInstance().loadQuestions(app).size();
    }

    @Test
    public void skippedPassThenAllRightPasses() throws Exception {
        // Questions 1 and 4 are skipped and 2 and 3 answered with option 1. The positive button
        // then revisits the skipped ones, 4 first and then 1, and answering them right makes every
        // answer correct for a score of 100.0.
        EActivity exam = startExam("ON-G1-1", R.id.prac_radio);
        answer(exam, -1);
        answer(exam, 1);
        answer(exam, 1);
        answer(exam, -1);
        assertEquals(AnswerStatus.SKIPPED, exam.questionMap.get(1).getStatus());
        assertEquals(exam.getString(R.string.skipped_questions), AppHost.dialogTitle());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Integer.valueOf(4), exam.currentQuestion.getNumber());
        answer(exam, 1);
        assertEquals(Integer.valueOf(1), exam.currentQuestion.getNumber());
        answer(exam, 0);
        assertEquals("Finish Exam?", AppHost.dialogTitle());
        // Time runs on until the 30-minute countdown shows a whole minute gone.
        while (!text(exam, R.id.tv_exam_timer).equals("29:00")) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        EStActivity results = next(exam, EStActivity.class);
        AppHost.idleUntil(() -> !text(results, R.id.tv_score).isEmpty());
        assertEquals("100.0\r\n(Hurray!! You passed the exam.)", text(results, R.id.tv_score));
        assertEquals("01 : 00", text(results, R.id.tv_time_taken));
    }

    @Test
    public void answersSurviveRecreationAndTheTutorialShowsOnce() throws Exception {
        AppPreferences.getInstance(app).setClickedState("Ontario");
        AppPreferences.getInstance(app).setClickedTestId("ON-G1-1");
        ESActivity mode = Robolectric.buildActivity(ESActivity.class).setup().get();
        mode.findViewById(R.id.prac_radio).performClick();
        mode.findViewById(R.id.btn_submit).performClick();
        AppHost.idleUntil(() -> shadowOf(mode).peekNextStartedActivity() != null);
        // Keeping the controller is what lets the test recreate the same activity later.
        org.robolectric.android.controller.ActivityController<EActivity> controller =
                Robolectric.buildActivity(EActivity.class, shadowOf(mode).getNextStartedActivity()).setup();
        EActivity first = waitForQuestions(controller.get());
        // The tutorial overlay shows on the first start. After recreation none shows, while the
        // answer and the position on question 2 remain.
        assertEquals(1, spotlights(first));
        answer(first, 0);
        controller.recreate();
        EActivity recreated = waitForQuestions(controller.get());
        assertEquals(0, spotlights(recreated));
        assertEquals(AnswerStatus.CORRECT, recreated.questionMap.get(1).getStatus());
        assertEquals(Integer.valueOf(2), recreated.currentQuestion.getNumber());
    }

    @Test
    public void flagReportsTheQuestionAndHomeRatesNavigatesAndExits() throws Exception {
        AppHost.signIn();
        EActivity exam = startExam("ON-G1-1", R.id.prac_radio);
        exam.findViewById(R.id.btn_flag).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.idleUntil(() -> exam.getString(R.string.question_flagged_success).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The server records one flag that joins the signed-in email, the state and the question
        // id with pipes.
        assertEquals(java.util.Arrays.asList("ann@example.com|Ontario|101"), server.getFlags());

        // An install time five days back in the ratingDialog preferences makes the home screen
        // open the rating dialog, titled with the app name.
        app.getSharedPreferences("ratingDialog", 0).edit().putLong("installTime", System.currentTimeMillis() - 5L * 24 * 60 * 60 * 1000).commit();
        UKECActivity home = Robolectric.buildActivity(UKECActivity.class).setup().get();
        assertEquals(home.getString(R.string.app_name), AppHost.dialogTitle());
        NavigationView drawer = home.findViewById(R.id.nav_view);
        home.onNavigationItemSelected(drawer.getMenu().findItem(R.id.settings));
        assertEquals(RActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The first back press only shows the press-again toast, and the second one finishes the
        // screen.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertEquals(home.getString(R.string.press_again), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void unreachableServerClosesTheExamDialogAndIsNotKeptAsTheExamList() throws Exception {
        // The stored exam list is emptied and the server stopped, so nothing can come from a cache
        // or from the network. loadTopics returns an empty list, and loading the favorite
        // questions throws JSONException.
        AppPreferences.getInstance(app).setAllExams("");
        AppPreferences.getInstance(app).setClickedState("Ontario");
        server.stop();
        assertTrue(ExamRepository.getInstance().loadTopics(app).isEmpty());
        AppPreferences.getInstance(app).setClickedTestId("FAVORITE");
        org.junit.Assert.assertThrows(org.json.JSONException.class, () -> ExamRepository.getInstance().loadQuestions(app));
        AppPreferences.getInstance(app).setClickedTestId("ON-G1-1");
        ESActivity mode = Robolectric.buildActivity(ESActivity.class).setup().get();
        mode.findViewById(R.id.prac_radio).performClick();
        mode.findViewById(R.id.btn_submit).performClick();
        // Assumes the click created a dialog; a null latest dialog would fail inside the
        // condition. The dialog closes without opening an exam.
        AppHost.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(mode).peekNextStartedActivity());
        server = QuizServer.start();
        // Topics load again once the server is back, so the empty list was not kept.
        assertFalse(ExamRepository.getInstance().loadTopics(app).isEmpty());
    }

    @Test
    public void bookmarksAndChallengeBankNeedALogin() {
        EHActivity exams = Robolectric.buildActivity(EHActivity.class).setup().get();
        exams.findViewById(R.id.btn_favorite).performClick();
        exams.findViewById(R.id.btn_challenge_bank).performClick();
        // Without a login, both buttons only show the please-login toast and start no screen.
        assertEquals(null, shadowOf(exams).peekNextStartedActivity());
        assertEquals(exams.getString(R.string.please_login_text), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
