/*
 * Loads exam content for a Context: the topic sections, the raw JSON text and the questions, where
 * the latter two can fail with JSONException.
 */
package com.bravivio.drivingtest.loader;

import android.content.Context;

import com.bravivio.drivingtest.model.ExamSection;
import com.bravivio.drivingtest.model.Question;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public interface ContentLoader {
    public ArrayList<ExamSection> loadTopics(Context context);
    
    public String loadJsonText(Context context) throws JSONException;
    
    public List<Question> loadQuestions(Context context) throws JSONException;    
}
