/*
 * Holds one exam attempt's progress as lists of question ids grouped by outcome, plus the test id,
 * the start time and the elapsed time as text. toRecordString flattens the attempt into a
 * pipe-separated line, and the String constructor parses that line back, so both must keep the
 * same seven-field order. Bookmark and challenge-bank ids are joined separately and are not part
 * of that record. getProgressPercent derives the share of correct ids among all four outcome
 * lists.
 */
package com.bravivio.drivingtest.session;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class ExamSession implements Serializable {
    private static final long serialVersionUID = -51233080868477121L;

    private List<String> unattemptedIds;
    private Date startTime;
    private String elapsedTime;
    private String testId;
    private List<String> bookmarkedIds;
    private List<String> skippedIds;
    private List<String> wrongIds;
    private List<String> correctIds;
    private List<String> challengeBankIds;

    public ExamSession() {
    }

    public ExamSession(String attempt) {
        // The limit of -1 keeps trailing empty fields, so "t|0|0|1,2|||" still yields seven parts.
        // Fewer than seven parts throws ArrayIndexOutOfBoundsException, and a non-numeric time
        // field throws NumberFormatException.
        String[] parts = attempt.split("\\|", -1);

        this.testId = String.valueOf(parts[0]);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.valueOf(String.valueOf(parts[1])));
        this.startTime = calendar.getTime();

        long millis = Long.valueOf(String.valueOf(parts[2]));
        // For 65000 ms this gives 65 % 60 = 5 seconds and 1 minute, formatted as "01:05". Whole
        // hours are dropped by the minute modulo, so 3665000 ms also gives "01:05".
        long seconds = (millis / 1000) % 60;
        long minutes = (millis / (1000 * 60)) % 60;
        this.elapsedTime = String.format("%02d:%02d", minutes, seconds);

        String correctIdsString = String.valueOf(parts[3]);
        // An empty field must become an empty list, because "".split(",") would give one empty id.
        if (correctIdsString.length() > 0) {
            this.correctIds = new ArrayList<String>(Arrays.asList(correctIdsString.split(",")));
        } else {
            this.correctIds = new ArrayList<String>(0);
        }

        String skippedIdsString = String.valueOf(parts[4]);
        if (skippedIdsString.length() > 0) {
            this.skippedIds = new ArrayList<String>(Arrays.asList(skippedIdsString.split(",")));
        } else {
            this.skippedIds = new ArrayList<String>(0);
        }

        String wrongIdsString = String.valueOf(parts[5]);
        if (wrongIdsString.length() > 0) {
            this.wrongIds = new ArrayList<String>(Arrays.asList(wrongIdsString.split(",")));
        } else {
            this.wrongIds = new ArrayList<String>(0);
        }

        String unattemptedIdsString = String.valueOf(parts[6]);
        if (unattemptedIdsString.length() > 0) {
            this.unattemptedIds = new ArrayList<String>(Arrays.asList(unattemptedIdsString.split(",")));
        } else {
            this.unattemptedIds = new ArrayList<String>(0);
        }
    }

    public final void setBookmarkedIds(List<String> bookmarkedIds) {
        this.bookmarkedIds = bookmarkedIds;
    }

    public final List<String> getUnattemptedIds() {
        return unattemptedIds;
    }

    public final void setUnattemptedIds(List<String> unattemptedIds) {
        this.unattemptedIds = unattemptedIds;
    }

    public final void setTestId(String testId) {
        this.testId = testId;
    }

    public final Date getStartTime() {
        return this.startTime;
    }

    public final void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public final List<String> getCorrectIds() {
        return correctIds;
    }

    public final void setCorrectIds(List<String> correctIds) {
        this.correctIds = correctIds;
    }

    public final List<String> getWrongIds() {
        return wrongIds;
    }

    public final void setWrongIds(List<String> wrongIds) {
        this.wrongIds = wrongIds;
    }

    public final List<String> getSkippedIds() {
        return skippedIds;
    }

    public final void setSkippedIds(List<String> skippedIds) {
        this.skippedIds = skippedIds;
    }

    public final float getProgressPercent() {
        int totalQuestionCount;
        try {
            totalQuestionCount = correctIds.size() + skippedIds.size() + wrongIds.size() + unattemptedIds.size();
            // The integer division happens before the float conversion, so 3 correct out of 8 ids
            // gives 300 / 8 = 37, returned as 37.0. If all lists are empty, the division by zero
            // throws, as does a null list. Either exception is logged and 0 is returned.
            return (correctIds.size() * 100) / totalQuestionCount;
        } catch (Exception ex) {
            Crashlytics.logException(ex);
        }
        return 0.0f;
    }

    public final String getElapsedTime() {
        return elapsedTime;
    }

    public final void setElapsedTime(String elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    /**
     * Computes (first * 60 + second) * 1000. For "01:05" that is 65 * 1000 = 65000, which the
     * String constructor formats back to "01:05". Input that fails to parse, including null, is
     * logged and yields "0".
     */
    private static String timeToMillis(String time) {
        try {
            String[] timeArray = time.split("\\s*:\\s*");
            int hours = Integer.parseInt(timeArray[0]);
            int hoursToMinute = hours * 60;
            int totalMinutes = hoursToMinute + Integer.parseInt(timeArray[1]);
            long totalMillis = totalMinutes * 1000L;
            return "" + totalMillis;
        } catch (Exception ex) {
            Crashlytics.logException(ex);
        }
        return "0";
    }

    /**
     * The second field is the clock time at this call, not startTime, and the constructor reads it
     * back as startTime. Ids must not contain ',' or '|', or parsing would split them.
     */
    public final String toRecordString() {
        return testId + "|" +
                Calendar.getInstance().getTimeInMillis() + "|" +
                timeToMillis(elapsedTime) + "|" +
                TextUtils.join(",", correctIds) + "|" +
                TextUtils.join(",", skippedIds) + "|" +
                TextUtils.join(",", wrongIds) + "|" +
                TextUtils.join(",", unattemptedIds);
    }

    public final String joinBookmarkedIds() {
        // Returns an empty string when no bookmark list was set. The separator here is a pipe,
        // unlike the commas used inside toRecordString.
        if (bookmarkedIds != null)
            return TextUtils.join("|", bookmarkedIds);
        else {
            return "";
        }
    }

    public final void setChallengeBankIds(List<String> challengeBankIds) {
        this.challengeBankIds = challengeBankIds;
    }

    public final String joinChallengeBankIds() {
        if (challengeBankIds != null)
            return TextUtils.join("|", challengeBankIds);
        else {
            return "";
        }
    }


}
