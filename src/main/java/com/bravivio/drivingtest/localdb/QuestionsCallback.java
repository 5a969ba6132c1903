/*
 * Implemented by callers of LoadQuestionsTask; an empty table arrives as an empty map, not null.
 */
package com.bravivio.drivingtest.localdb;

import com.bravivio.drivingtest.model.Question;

import java.util.Map;

/**
 * Receives the stored questions, keyed and ordered by question number, on the main thread.
 */
public interface QuestionsCallback {
    void onQuestionsLoaded(Map<Integer, Question> questions);
}
