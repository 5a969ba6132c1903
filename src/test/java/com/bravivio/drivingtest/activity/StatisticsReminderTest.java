/*
 * Robolectric tests of the statistics screen with its bar chart, table and pie chart, of
 * ExamSession record strings, and of the reminder settings with the alarm and notification they
 * lead to. Each test gets a fresh QuizServer, a signed-in user and Ontario as the chosen state.
 * Statistics are seeded through StatisticsRepository, and chart contents are read from private
 * fields by reflection.
 */
package com.bravivio.drivingtest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.QuizServer;

import com.bravivio.canada_driving_practice.R;
import com.bravivio.drivingtest.AppHost;
import com.bravivio.drivingtest.GlobalApplication;
import com.bravivio.drivingtest.network.StatisticsRepository;
import com.bravivio.drivingtest.notification.AlarmReceiver;
import com.bravivio.drivingtest.prefs.AppPreferences;
import com.bravivio.drivingtest.session.ExamSession;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StatisticsReminderTest {
    private QuizServer server;
    private GlobalApplication app;

    @Before
    public void setUp() throws Exception {
        server = AppHost.start();
        app = (GlobalApplication) RuntimeEnvironment.getApplication();
        // Without a session, QuizServer answers load_ requests with "[]" and other statistics ops
        // with "Please login to continue.".
        AppHost.signIn();
        AppPreferences.getInstance(app).setClickedState("Ontario");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * getDeclaredField searches only the runtime class itself, so a field declared in a superclass
     * throws NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private StActivity openStatistics() throws InterruptedException {
        StActivity activity = Robolectric.buildActivity(StActivity.class).setup().get();
        // A non-null labels is taken as the sign that the statistics have loaded.
        AppHost.idleUntil(() -> activity.labels != null);
        return activity;
    }

    @Test
    public void lastTenRecordsBecomeBarsAndRowsAndARowOpensItsPie() throws Exception {
        // Twelve records with elapsed times 1000 to 12000; only the twelfth lists 1,2,3 then 4 and
        // ends empty, which its pie later shows as 3 correct, 1 incorrect and 0 skipped.
        for (int exam = 1; exam <= 12; exam++) {
            String record = "ON-G1-1|1700000000000|" + exam * 1000 + "|1,2" + (exam == 12 ? ",3" : "") + "|4||" + (exam == 12 ? "" : "3");
            // QuizServer appends each record, and get_exam_statistics returns only the last limit
            // of them (10 by default), so of twelve saved, the screen gets records 3 to 12.
            StatisticsRepository.getInstance().setExamStatistics(app, "Ontario|ON-G1-1", "{\"exam_statistics\":\"" + record + "\"}");
        }
        StActivity activity = openStatistics();
        assertEquals(10, activity.exams.size());
        // Labels count positions, not records: records 3 to 12 are labelled Exam 1 to Exam 10.
        assertEquals(Arrays.asList("Exam 1", "Exam 2", "Exam 3", "Exam 4", "Exam 5", "Exam 6", "Exam 7", "Exam 8", "Exam 9", "Exam 10"), activity.labels);
        // There is one bar entry per record, read through the chart's private data, dataSet and
        // entries fields.
        Object data = field(activity.findViewById(R.id.bar_statistics), "data");
        assertEquals(10, ((List<?>) field(field(data, "dataSet"), "entries")).size());

        activity.findViewById(R.id.representation_type).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.table_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.bar_layout).getVisibility());
        RecyclerView table = activity.findViewById(R.id.table_view);
        assertEquals(10, table.getAdapter().getItemCount());
        // The tenth row holds record 12; its click must start PCActivity, and that same intent is
        // handed to PCActivity, so the chart is built from what the row sent.
        AppHost.row(table, 9).performClick();
        Intent pie = shadowOf(activity).getNextStartedActivity();
        assertEquals(PCActivity.class.getName(), pie.getComponent().getClassName());
        PCActivity chart = Robolectric.buildActivity(PCActivity.class, pie).setup().get();
        // Each count is shown over the four questions with two decimals: 3 of 4 gives "3/4 =
        // 75.00%".
        assertEquals("3/4 = 75.00%", ((TextView) chart.findViewById(R.id.correct_numeric_val)).getText().toString());
        assertEquals("1/4 = 25.00%", ((TextView) chart.findViewById(R.id.incorrect_numeric_val)).getText().toString());
        assertEquals("0/4 = 0.00%", ((TextView) chart.findViewById(R.id.skipped_numeric_val)).getText().toString());
        Object pieData = field(chart.findViewById(R.id.pie_chart), "data");
        // The pie keeps three entries although the skipped count is 0.
        assertEquals(3, ((List<?>) field(field(pieData, "dataSet"), "entries")).size());
    }

    @Test
    public void withNoRecordsTheTableShowsTheNoDataText() throws Exception {
        // QuizServer keeps statistics in memory and each test starts a new one, so this user has
        // no records.
        StActivity activity = openStatistics();
        activity.findViewById(R.id.representation_type).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_data).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.table_layout).getVisibility());
    }

    @Test
    public void aLoadedRecordKeepsItsTimeWhenSavedAgain() {
        // The third field is elapsed milliseconds: 330000 ms is 5 min 30 s, shown as "05:30", and
        // saving writes 330000 back rather than a value rebuilt from that text.
        ExamSession loaded = new ExamSession("ON-G1-1|1700000000000|330000|101|||102");
        assertEquals("05:30", loaded.getElapsedTime());
        assertEquals("330000", loaded.toRecordString().split("\\|")[2]);
        loaded.setElapsedTime("");
        assertEquals("00:00", new ExamSession(loaded.toRecordString()).getElapsedTime());
    }

    @Test
    public void savedReminderRepeatsDailyAndPostsTheNotification() throws Exception {
        RActivity settings = Robolectric.buildActivity(RActivity.class).setup().get();
        assertEquals("Version 1.0", ((TextView) settings.findViewById(R.id.about_version)).getText().toString());
        settings.findViewById(R.id.switch_reminder).performClick();
        settings.findViewById(R.id.btn_time).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 19:05 picked here is stored in 12-hour form as "07:05 PM".
        picker.updateTime(19, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idleUntil(() -> settings.findViewById(R.id.btn_save).getVisibility() == View.VISIBLE);
        settings.findViewById(R.id.btn_save).performClick();
        assertEquals("Success", AppHost.dialogTitle());
        assertEquals("07:05 PM", AppPreferences.getInstance(app).getReminderTime());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertEquals(AlarmManager.INTERVAL_DAY, shadowOf(alarms).getNextScheduledAlarm().interval);

        // The receiver is called directly, so this checks what it posts, not when the alarm fires.
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.notification_channel_id), notification.getChannelId());
        assertEquals(SpActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertNotNull(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }
}
