/*
 * Wraps one private SharedPreferences file and gives typed getters and setters for each stored
 * value: account flags, email and password, the chosen state, vehicle type and test, saved exam
 * progress and timers, reminder settings, counters and stored strings. A single instance is kept
 * in a static field and reused. Each setter writes through one shared Editor and then calls
 * commit, so the value is on disk before the setter returns. Each getter reads the live
 * preferences and returns a fixed default when the key is absent.
 */
package com.bravivio.drivingtest.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppPreferences {

    /**
     * Created lazily by getInstance and kept for the life of the process. It holds the
     * SharedPreferences obtained from the context, not the context itself.
     */
    private static AppPreferences instance;

    private SharedPreferences prefs;
    /**
     * One editor is created in the constructor and reused by every setter. Each put is followed by
     * its own commit, so no pending edit is left for a later setter to flush.
     */
    private SharedPreferences.Editor editor;

    private AppPreferences(Context context) {
        prefs = context.getSharedPreferences("canDrivingExamGuru", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static AppPreferences getInstance(Context context) {
        // Only the first call's context is used. Later calls return the same instance whatever
        // context they pass.
        if (instance == null)
            instance = new AppPreferences(context);
        return instance;
    }

    public final boolean isGoogleUser() {
        return prefs.getBoolean("googleUser", false);
    }

    public final void setGoogleUser(boolean googleUser) {
        editor.putBoolean("googleUser", googleUser);
        // commit writes synchronously on the calling thread and returns a success flag.
        editor.commit();
    }

    public final boolean isFbUser() {
        return prefs.getBoolean("fbUser", false);
    }

    public final void setFbUser(boolean fbUser) {
        editor.putBoolean("fbUser", fbUser);
        editor.commit();
    }

    public final String getPassword() {
        return prefs.getString("psd", "");
    }

    public final void setPassword(String pass) {
        editor.putString("psd", pass);
        editor.commit();
    }

    public final String getDtg() {
        return prefs.getString("DTG", "");
    }

    public final void setDtg(String dtg) {
        editor.putString("DTG", dtg);
        editor.commit();
    }

    public final void setEmail(String email) {
        editor.putString("email", email);
        editor.commit();
    }

    public final String getEmail() {
        return prefs.getString("email", "");
    }

    public final void setDbVersion(Integer version) {
        // The Integer is unboxed for putInt, so passing null throws NullPointerException. The same
        // holds for the other Integer setters.
        editor.putInt("dbVersion", version);
        editor.commit();
    }

    public final Integer getDbVersion() {
        // Returns 0 until a version has been stored.
        return prefs.getInt("dbVersion", 0);
    }

    public final void setAllExams(String exams) {
        editor.putString("allExams", exams);
        editor.commit();
    }

    public final String getAllExams() {
        return prefs.getString("allExams", "");
    }

    public final void setUserFullName(String fullName) {
        editor.putString("userFullName", fullName);
        editor.commit();
    }

    public final String getUserFullName() {
        return prefs.getString("userFullName", "");
    }


    public final void setClickedState(String state) {
        editor.putString("clickedState", state);
        editor.commit();
    }


    public final void setLastClickedState(String state) {
        editor.putString("lastClickedState", state);
        editor.commit();
    }

    public final String getLastClickedState() {
        return prefs.getString("lastClickedState", "");
    }

    public final void setClickedVehicleType(String vehicleType) {
        editor.putString("clickedVehicleType", vehicleType);
        editor.commit();
    }

    public final void setClickedTestId(String testId) {
        editor.putString("clickedTestId", testId);
        editor.commit();
    }

    public final void setLastLoadedQuestion(Integer lastLoadedQuestionIndex) {
        editor.putInt("lastLoadedQuestion", lastLoadedQuestionIndex);
        editor.commit();
    }

    public final void setAppConfiguration(String appConfig) {
        editor.putString("appConfiguration", appConfig);
        editor.commit();
    }

    public final String getClickedState() {
        return prefs.getString("clickedState", "");
    }

    public final String getClickedVehicleType() {
        return prefs.getString("clickedVehicleType", "");
    }

    public final String getClickedTestId() {
        return prefs.getString("clickedTestId", "");
    }


    public final Integer getLastLoadedQuestion() {
        // Falls back to 0 when no index has been saved.
        return prefs.getInt("lastLoadedQuestion", 0);
    }

    public final String getAppConfiguration() {
        return prefs.getString("appConfiguration", "");
    }

    public final void setLoadingMode(String loadingMode) {
        editor.putString("loadingMode", loadingMode);
        editor.commit();
    }

    public final String getLoadingMode() {
        return prefs.getString("loadingMode", "");
    }

    public final long getSavedTimerValue() {
        return prefs.getLong("savedTimerValue", 0);
    }

    public final void setSavedTimerValue(long savedTimerValue) {
        editor.putLong("savedTimerValue", savedTimerValue);
        editor.commit();
    }

    public final void setReminderStatus(boolean reminderStatus) {
        editor.putBoolean("reminderStatus", reminderStatus);
        editor.commit();
    }

    public final boolean isReminderEnabled() {
        // Shares the reminderStatus key with isReminderActive, but falls back to true when the key
        // was never written, while isReminderActive falls back to false.
        return prefs.getBoolean("reminderStatus", true);
    }

    public final void setReminderTime(String timeOnly) {
        editor.putString("SetTime", timeOnly);
        editor.commit();
    }

    public final String getReminderTime() {
        // Falls back to "09:00 PM" when no time has been saved.
        return prefs.getString("SetTime", "09:00 PM");
    }

    public final void enableReminder(boolean reminderEnabled) {
        editor.putBoolean("reminderStatus", true);
        editor.commit();
    }

    public final boolean isReminderActive() {
        return prefs.getBoolean("reminderStatus", false);
    }

    public final String getTimeTakenToFinishExam() {
        return prefs.getString("timeTakenToFinishExam", "");
    }

    public final void setTimeTakenToFinishExam(String timeTaken) {
        editor.putString("timeTakenToFinishExam", timeTaken);
        editor.commit();
    }

    public final Integer getTimeSelectedForExam() {
        return prefs.getInt("timeSelectedForExam", 0);
    }

    public final void setTimeSelectedForExam(Integer timeSelectedForExam) {
        editor.putInt("timeSelectedForExam", timeSelectedForExam);
        editor.commit();
    }

    public final Integer getAdsCounter() {
        return prefs.getInt("adsCounter", 0);
    }

    public final void setAdsCounter(Integer adsCounter) {
        editor.putInt("adsCounter", adsCounter);
        editor.commit();
    }

    public final void markFirstAppLaunchDone(boolean firstAppLaunch) {
        // Stores false, so isFirstAppLaunch, whose default is true, reports false from then on.
        editor.putBoolean("firstAppLaunch", false);
        editor.commit();
    }

    public final boolean isFirstAppLaunch() {
        return prefs.getBoolean("firstAppLaunch", true);
    }

    public final String getInventory() {
        return prefs.getString("inventory", "");
    }

    public final void setInventory(String inventory) {
        // putString returns the editor, so commit can be chained; the effect is the same as in the
        // other setters.
        editor.putString("inventory", inventory).commit();
    }


}
