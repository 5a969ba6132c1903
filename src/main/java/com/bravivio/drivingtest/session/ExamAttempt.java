/*
 * Serializable bean with an exam name, correct and wrong counts, the ids of wrong questions, and a
 * score. The accessors map onto the fields by position, not by name: setAppName writes examName,
 * get/setDbVersion use correctCount, get/setAppVersion use wrongCount, and setAdsCounter writes
 * score.
 */
package com.bravivio.drivingtest.session;

import java.io.Serializable;
import java.util.List;

/**
 * The app configuration that the backend sends. The field names are the keys of the JSON that
 * AppPreferences stores, so they keep their names.
 */
public class ExamAttempt implements Serializable {

	public static final long serialVersionUID = 5060167742376821462L;
	
	private String examName;
	private Integer correctCount;
	private Integer wrongCount;
	private List<String> wrongQuestionIds;
	private Integer score;

	/**
	 * Leaves every field null until its setter runs.
	 */
	public ExamAttempt() {
		
	}

	
	
	public final void setAppName(String appName) {
    		this.examName = appName;
    	}

	public final Integer getDbVersion() {
    		return correctCount;
    	}

	public final void setDbVersion(Integer dbVersion) {
    		this.correctCount = dbVersion;
    	}

	public final Integer getAppVersion() {
    		return wrongCount;
    	}

	public final void setAppVersion(Integer appVersion) {
    		this.wrongCount = appVersion;
    	}

	public final List<String> getWrongQuestionIds() {
    		return wrongQuestionIds;
    	}

	public final void setWrongQuestionIds(List<String> wrongQuestions) {
    		this.wrongQuestionIds = wrongQuestions;
    	}

	public final void setAdsCounter(Integer adsCounter) {
    		this.score = adsCounter;
    	}
	

	
}
