/*
 * Gson-based type converters that write the two Question list properties as JSON text; the
 * insertion and update adapters call them directly, while getAllQuestions parses the text back
 * with Gson and the type tokens.
 */
package com.bravivio.drivingtest.localdb;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.bravivio.drivingtest.model.ToggleState;

import java.util.List;

import a.a.a.a.a.g.b_2;

public class QuestionConverters {
    private String title;
    public final String questionText;
    public final String explanation;
    public final String hint;
    public final String imageUrl;
    public final boolean favorite;
    private b_2 state;

    public QuestionConverters(String title, String questionText, String explanation,
                              String hint, String imageUrl, boolean favorite, b_2 state) {
        this.title = title;
        this.questionText = questionText;
        this.explanation = explanation;
        this.hint = hint;
        this.imageUrl = imageUrl;
        this.favorite = favorite;
        this.state = state;
    }

    @TypeConverter
    public static String toJsonStringList(List<String> list) {
        Gson gson = new Gson();

        // Gson writes a null list as the text "null", so the column holds that string rather than
        // SQL NULL, and fromJson turns it back into null on read.
        return gson.toJson(list);
    }

    @TypeConverter
    public static String toJsonOptionList(List<ToggleState> list) {
        Gson gson = new Gson();

        return gson.toJson(list);
    }
}
