/*
 * Sends per-exam statistics, favourite lists and question flags to the statistics endpoint through
 * ApiClient and reads the replies. Readers take the reply's payload from the key held in
 * R.string.result, and writers ignore the reply. Because ApiClient reports failures as plain
 * words, a failed read passes non-JSON text to JSONObject and throws JSONException, while an empty
 * reply yields an empty result.
 */
package com.bravivio.drivingtest.network;

import android.content.Context;
import android.text.TextUtils;

import com.bravivio.canada_driving_practice.R;
import com.bravivio.drivingtest.loader.PreferenceStore;
import com.bravivio.drivingtest.prefs.AppPreferences;
import com.bravivio.drivingtest.session.ExamSession;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsRepository implements PreferenceStore {

    private static PreferenceStore instance = null;
    private static String TAG = StatisticsRepository.class.getSimpleName();

    private StatisticsRepository() {

    }

    public static PreferenceStore getInstance() {
        if (instance == null) {
            instance = new StatisticsRepository();
        }
        return instance;
    }

    @Override
    public final List<ExamSession> getExamStatistics(Context context, String examCode, Integer limit) throws JSONException {

        // A null limit is sent as the text null.
        String inputString = "op=get_exam_statistics&exam_code=" + examCode + "&limit=" + limit;
        String result = ApiClient.sendRequest(context, "https://quizhost.example/v3/drive-app/statistics", inputString);
        List<ExamSession> response = new ArrayList<>();
        if (!TextUtils.isEmpty(result)) {
            JSONObject jsonObject = new JSONObject(result);
            // Each array element is read as a string and passed whole to the ExamSession
            // constructor.
            JSONArray jsonArray = jsonObject.getJSONArray(context.getString(R.string.result));
            for (int i = 0; i < jsonArray.length(); i++) {
                response.add(new ExamSession(jsonArray.getString(i)));
            }
        }
        return response;
    }

    @Override
    public final void setExamStatistics(Context context, String examCode, String statistics) {
        // The reply, error word included, is discarded, so the caller does not learn whether the
        // upload failed.
        String inputString = "op=set_exam_statistics&exam_code=" + examCode + "&exam_stat=" + statistics;
        ApiClient.sendRequest(context, "https://quizhost.example/v3/drive-app/statistics", inputString);

    }

    @Override
    public final String getFavoriteQuestions(Context context, String examCode) throws JSONException {
        String result = "";
        String inputString = "op=get_favorite_questions&exam_code=" + examCode;
        result = ApiClient.sendRequest(context, "https://quizhost.example/v3/drive-app/statistics", inputString);
        if (!TextUtils.isEmpty(result)) {
            JSONObject jsonObject = new JSONObject(result);
            // The value is the pipe-separated id list that ExamRepository splits to mark
            // bookmarks.
            result = jsonObject.getString(context.getString(R.string.result));
        }
        return result;
    }

    @Override
    public final void flagQuestion(Context context, Integer questionId) {
        // The exam code is the state the user last picked, not a value passed in.
        String inputString = "op=flag_question&exam_code=" + AppPreferences.getInstance(context).getClickedState() + "&question_id=" + questionId;
        ApiClient.sendRequest(context, "https://quizhost.example/v3/drive-app/statistics", inputString);
    }
}
