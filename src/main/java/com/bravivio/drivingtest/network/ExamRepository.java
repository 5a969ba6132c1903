/*
 * Fetches the app configuration, the exam catalogue and question sets through ApiClient and turns
 * the JSON replies into model objects. loadJsonText must run first: it stores the configuration in
 * AppPreferences, and loadTopics reads its db version back to decide whether the cached catalogue
 * is stale. loadQuestions uses the state and test id last picked, also read from AppPreferences.
 * It marks favourites with ids from StatisticsRepository and clears the local question table
 * before parsing. Failures surface as ApiClient's error words, either as a return value or as a
 * JSONException message.
 */
package com.bravivio.drivingtest.network;

import android.content.Context;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.bravivio.drivingtest.loader.ContentLoader;
import com.bravivio.drivingtest.model.ExamInfo;
import com.bravivio.drivingtest.model.ExamSection;
import com.bravivio.drivingtest.model.Question;
import com.bravivio.drivingtest.model.ToggleState;
import com.bravivio.drivingtest.prefs.AppPreferences;
import com.bravivio.drivingtest.session.ExamAttempt;
import com.bravivio.drivingtest.types.ExamMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ExamRepository implements ContentLoader {

    private static final String TAG = ContentLoader.class.getName();
    private static ExamRepository instance = null;

    private ExamRepository() {

    }

    public static ContentLoader getInstance() {
        if (instance == null) {
            instance = new ExamRepository();
        }
        return instance;
    }

    /**
     * Returns an empty string on success, an error word when the request failed, or the server's
     * own error text; a reply that is not JSON or has no error key throws JSONException.
     */
    @Override
    public final String loadJsonText(Context context) throws JSONException {
        String retVal = "";

        String inputString = "op=app_configuration&package=" + context.getPackageName() + "&platform=A";
        retVal = ApiClient.sendRequest(context, "https://quizhost.example/v3/drive-app/statistics", inputString);
        // ApiClient never produces SERVER_UNDER_MAINTENANCE, so that word can only arrive as the
        // server's body.
        if (TextUtils.equals("UNKNOWN_HOST", retVal) || TextUtils.equals("SERVER_NOT_AVAILABLE", retVal) || TextUtils.equals("SERVER_UNDER_MAINTENANCE", retVal)) {
            return retVal;
        } else {
            JSONObject jsonObject = new JSONObject(retVal);
            String error = jsonObject.getString("error");
            //only if error is not present
            if (TextUtils.isEmpty(error)) {
                //parse the response
                ExamAttempt examAttempt = null;
                if (!TextUtils.isEmpty(retVal)) {
                    examAttempt = new ExamAttempt();
                    JSONObject jsonResult = jsonObject.getJSONObject("result");
                    examAttempt.setAppName(jsonResult.getString("app_name"));
                    examAttempt.setAppVersion(jsonResult.getInt("app_version"));
                    examAttempt.setDbVersion(jsonResult.getInt("db_version"));
                    // sku_list is split on the pipe character and stored as the wrong question
                    // ids, so "a|b" becomes [a, b]; an empty value leaves that list unset.
                    String questionIds = jsonResult.getString("sku_list");
                    examAttempt.setAdsCounter(jsonResult.getInt("ads_counter"));
                    if (!TextUtils.isEmpty(questionIds)) {
                        String[] ids = questionIds.split("\\|");
                        examAttempt.setWrongQuestionIds(new ArrayList<String>(Arrays.asList(ids)));
                    }
                }
                // The whole attempt is saved as Gson JSON, and loadTopics later parses it back to
                // read getDbVersion.
                AppPreferences.getInstance(context).setAppConfiguration(new Gson().toJson(examAttempt));
                return "";
            } else {
                retVal = jsonObject.getString("error");
            }
        }
        return retVal;
    }

    @Override
    public final List<Question> loadQuestions(Context context) throws JSONException {
        // Both values come from the user's last selection in AppPreferences, so they must be set
        // before this is called.
        String state = AppPreferences.getInstance(context).getClickedState();
        String test_id = AppPreferences.getInstance(context).getClickedTestId();
        String inputString = "";
        String responseString = "";
        String favorites = "";
        // FAVORITE and CHALLENGE_BANK are special ids that set the loading mode and load from the
        // statistics endpoint; any other id loads that exam from the driving-test endpoint.
        if (TextUtils.equals(test_id, "FAVORITE")) {
            AppPreferences.getInstance(context).setLoadingMode(new Gson().toJson(ExamMode.READ_MODE));
            inputString = "op=load_favorite_questions&exam_code=" + state;
            responseString = ApiClient.sendRequest(context, "https://quizhost.example/v3/drive-app/statistics", inputString);
            // No ids are needed here, because loadQuestionBatch bookmarks every question when the
            // test id is FAVORITE.
            favorites = "";
        } else if (TextUtils.equals(test_id, "CHALLENGE_BANK")) {
            AppPreferences.getInstance(context).setLoadingMode(new Gson().toJson(ExamMode.EXAM_MODE));
            inputString = "op=load_challenge_bank_questions&exam_code=" + state;
            responseString = ApiClient.sendRequest(context, "https://quizhost.example/v3/drive-app/statistics", inputString);
            // A failed favourites request throws JSONException from StatisticsRepository, since
            // its error word is not JSON.
            favorites = StatisticsRepository.getInstance().getFavoriteQuestions(context, AppPreferences.getInstance(context).getClickedState());
        } else {
            inputString = "op=load_exam&state=" + state + "&test_id=" + test_id;
            responseString = ApiClient.sendRequest(context, "https://quizhost.example/v3/drive-app/driving-test", inputString);
            favorites = StatisticsRepository.getInstance().getFavoriteQuestions(context, AppPreferences.getInstance(context).getClickedState());
        }
        // The error word becomes the exception message so callers can tell which failure happened.
        if (isServerError(responseString)) {
            throw new JSONException(responseString);
        }
        // Fully qualified because this is the local database class of the same simple name; its
        // questions are cleared even when the reply turns out empty.
        com.bravivio.drivingtest.localdb.ExamRepository.getInstance(context).clearQuestions();
        List<Question> items = new ArrayList<>();
        // Unwraps arrays the server sends as quoted strings: "optionslist":"[\"A\",\"B\"]","hint"
        // becomes "optionslist":["A","B"],"hint", so Gson can read them as arrays.
        if (responseString.length() > 0)
            items.addAll(loadQuestionBatch(context, responseString.replace("\":\"[\\\"", "\":[\"").replace("\\\"]\",\"", "\"],\"").replace("\\\",\\\"", "\",\""),
                    favorites));
        return items;
    }

    // ApiClient and the server answer a failed request with one of these words instead of JSON.
    private static boolean isServerError(String response) {
        return TextUtils.equals("UNKNOWN_HOST", response) || TextUtils.equals("SERVER_NOT_AVAILABLE", response) || TextUtils.equals("SERVER_UNDER_MAINTENANCE", response);
    }

    private List<Question> loadQuestionBatch(Context context, String responseString, String favorites) {
        List<Question> questionList = new ArrayList<Question>();
        JsonArray jsonArray = new Gson().fromJson(responseString, JsonArray.class);
        String test_id = AppPreferences.getInstance(context).getClickedTestId();
        // An empty favourites string splits into one empty entry, which matches no question id.
        String[] favIds = favorites.split("\\|");
        List favList = new ArrayList<String>(Arrays.asList(favIds));
        int i = 1;
        for (JsonElement questionElement : jsonArray) {
            Question question = new Question();
            // Each JSON key is copied into the setter beside it, and this pairing, not the key
            // names, decides which model property holds each server field.
            question.setQuestionId(questionElement.getAsJsonObject().get("question_id").getAsInt());
            question.setText(questionElement.getAsJsonObject().get("question").getAsString());
            question.setHint(questionElement.getAsJsonObject().get("test_id").getAsString());
            question.setExplanation(questionElement.getAsJsonObject().get("state").getAsString());
            // answer is used as an index into the options; buildChoices selects the option at that
            // position.
            question.setSelectedIndex(questionElement.getAsJsonObject().get("answer").getAsInt());
            question.setImageUrl(questionElement.getAsJsonObject().get("explanation").getAsString());
            question.setVideoUrl(questionElement.getAsJsonObject().get("hint").getAsString());
            question.setTranslation(questionElement.getAsJsonObject().get("images").getAsString());
            JsonArray jsonOptions = questionElement.getAsJsonObject().get("optionslist").getAsJsonArray();
            // With an empty optionslist the question's options are not set here.
            if (jsonOptions.size() > 0) {
                List<String> options = new ArrayList<>();
                for (JsonElement optionElement : jsonOptions) {
                    options.add(optionElement.getAsString());
                }
                question.setOptions(options);
            }

            // In FAVORITE mode every question is bookmarked; otherwise ids are compared as text,
            // so question 42 matches the entry "42".
            if (TextUtils.equals(test_id, "FAVORITE") || favList.contains(String.valueOf(question.getQuestionId()))) {
                question.setBookmarked(true);
            }

            // Numbers start at 1 and follow the order the server sent.
            question.setNumber(i);
            buildChoices(question);
            questionList.add(question);
            i++;
        }
        return questionList;
    }

    /**
     * Builds the ToggleStates.
     *
     * @param question The Question containing choices.
     */
    private static void buildChoices(Question question) {
        List<String> answers = question.getOptions();
        List<ToggleState> choices = new ArrayList<>();
        // Selects only the option whose zero-based position equals getSelectedIndex: with options
        // A, B, C and an answer of 2, only C is selected, and an answer outside the range selects
        // none.
        for (int j = 0; j < answers.size(); j++) {
            ToggleState toggleState = new ToggleState();
            toggleState.setName(answers.get(j));
            if (question.getSelectedIndex() == j) {
                toggleState.select(true);
            }
            choices.add(toggleState);
        }
        question.setAnswerStatuses(choices);
    }

    @Override
    public final ArrayList<ExamSection> loadTopics(Context context) {
        ArrayList<ExamSection> sections = new ArrayList<ExamSection>();

        // If the stored configuration parses to null, the version check below throws inside the
        // try and an empty list is returned.
        ExamAttempt examAttempt = new Gson().fromJson(AppPreferences.getInstance(context).getAppConfiguration(), ExamAttempt.class);
        try {
            AppPreferences appPreferences = AppPreferences.getInstance(context);
            String content = appPreferences.getAllExams();
            // The cached catalogue is fetched again when nothing is cached or the configuration's
            // db version differs from the one saved with the cache.
            if (TextUtils.isEmpty(content) || !examAttempt.getDbVersion().equals(appPreferences.getDbVersion())) {
                content = ApiClient.sendRequest(context, "https://quizhost.example/v3/drive-app/driving-test", "op=all_exams");
                // On an error word the old cache and version are kept, but content now holds that
                // word, which fails to parse as a JSON array and leaves the list empty.
                if (!isServerError(content)) {
                    appPreferences.setAllExams(content);
                    appPreferences.setDbVersion(examAttempt.getDbVersion());
                }
            }
            // The cast holds because parseExamGroups builds an ArrayList.
            sections = (ArrayList<ExamSection>) parseExamGroups(content);

        } catch (Exception ex) {
            Crashlytics.logException(ex);
        }

        return sections;
    }

    /**
     * Expects a JSON array of objects, each with a state and an examDetails array; each detail
     * becomes an ExamInfo with detail as title, test_id as code and test_type as link, and a state
     * with no details gets no item list.
     */
    public static List<ExamSection> parseExamGroups(String content) {
        List<ExamSection> sections = new ArrayList<>();
        JsonArray jsonArray = new Gson().fromJson(content, JsonArray.class);
        for (
                JsonElement stateElement : jsonArray)

        {
            ExamSection examSection = new ExamSection();
            examSection.setTitle(stateElement.getAsJsonObject().get("state").getAsString());

            JsonArray jsonExams = stateElement.getAsJsonObject().get("examDetails").getAsJsonArray();
            if (jsonExams.size() > 0)

            {
                List<ExamInfo> items = new ArrayList<>();
                for (JsonElement examElement : jsonExams) {
                    ExamInfo examInfo = new ExamInfo();
                    examInfo.setTitle(examElement.getAsJsonObject().get("detail").getAsString());
                    examInfo.setCode(examElement.getAsJsonObject().get("test_id").getAsString());
                    examInfo.setLink(examElement.getAsJsonObject().get("test_type").getAsString());
                    items.add(examInfo);
                }
                examSection.setItems(items);
            }
            sections.add(examSection);
        }

        return sections;
    }
}
