package com.bravivio.drivingtest.session;

import java.io.Serializable;
import java.util.List;

public class ExamAttempt implements Serializable {

	public static final long serialVersionUID = 5060167742376821462L;
	
	private String examName;
	private Integer correctCount;
	private Integer wrongCount;
	private List<String> wrongQuestionIds;
	private Integer score;

	public ExamAttempt() {
		
	}

	
	
	public final void setExamName(String examName) {
    		this.examName = examName;
    	}

	public final Integer getCorrectCount() {
    		return correctCount;
    	}

	public final void setCorrectCount(Integer correctCount) {
    		this.correctCount = correctCount;
    	}

	public final Integer getWrongCount() {
    		return wrongCount;
    	}

	public final void setWrongCount(Integer wrongCount) {
    		this.wrongCount = wrongCount;
    	}

	public final List<String> getWrongQuestionIds() {
    		return wrongQuestionIds;
    	}

	public final void setWrongQuestionIds(List<String> wrongQuestions) {
    		this.wrongQuestionIds = wrongQuestions;
    	}

	public final void setScore(Integer score) {
    		this.score = score;
    	}
	

	
}
