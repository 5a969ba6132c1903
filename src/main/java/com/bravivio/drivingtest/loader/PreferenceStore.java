package com.bravivio.drivingtest.loader;

import android.content.Context;

import com.bravivio.drivingtest.session.ExamSession;

import java.util.List;

import org.json.JSONException;

public interface PreferenceStore {
    public String getFavoriteQuestions(Context context, String examCode)    throws JSONException;
    
    public List<ExamSession> getExamStatistics(Context context, String   examCode, Integer limit) throws JSONException;
       
    public void setExamStatistics(Context context, String examCode, String statistics);

    /**
     * Unlike setExamStatistics, this takes no exam code, so the implementation decides which exam
     * the flag belongs to.
     */
    public void flagQuestion(Context context, Integer questionId);
}
