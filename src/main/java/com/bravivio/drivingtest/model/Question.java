/*
 * Room entity for one test question: its text, options, image and video links, hint, translation
 * and explanation. It also holds the user's state on that question: the selected option, an
 * AnswerStatus, and completed, reviewed and bookmarked flags. isAnswered is derived from the
 * status alone. AnswerStatus declares the integer type converters for such a column.
 */
package com.bravivio.drivingtest.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.bravivio.drivingtest.types.AnswerStatus;

import java.io.Serializable;
import java.util.List;

@Entity
public final class Question implements Serializable {

	public static final long serialVersionUID = 1522335725066964203L;

	/**
	 * This is the primary key, and Room requires it to be non-null, so questionId must be set
	 * before the entity is inserted.
	 */
	@PrimaryKey
	@NonNull
	private Integer questionId;
	private String text;
	private List<String> options;
	private Integer number;

	private Integer selectedIndex;
	private String imageUrl;
	private String videoUrl;
	private String hint;
	/**
	 * New questions start as NOT_ATTEMPTED, so isAnswered stays false until the status becomes
	 * CORRECT or WRONG.
	 */
	private AnswerStatus status = AnswerStatus.NOT_ATTEMPTED;
	private boolean completed;
	private boolean reviewed;
	private boolean bookmarked;
	private String translation;
	private String explanation;
	private List<ToggleState> answerStatuses;

	public final boolean isBookmarked() {
		return bookmarked;
	}

	public final void setBookmarked(boolean bookmarked) {
		this.bookmarked = bookmarked;
	}

	public final void setCompleted(boolean completed) {
		this.completed = completed;
	}


	public final Integer getSelectedIndex() {
		return selectedIndex;
	}

	public final void setSelectedIndex(Integer selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public final String getExplanation() {
		return explanation;
	}

	public final void setExplanation(String explanation) {
		this.explanation = explanation;
	}

	public final List<ToggleState> getAnswerStatuses() {
		return answerStatuses;
	}

	public final void setAnswerStatuses(List<ToggleState> answerStatuses) {
		this.answerStatuses = answerStatuses;
	}

	public final boolean isCompleted() {
		return completed;
	}

	/**
	 * Sets reviewed together with completed, whereas setCompleted alone leaves reviewed as it was.
	 */
	public final void markCompleted() {
		reviewed = true;
		completed = true;
	}

	public final List<String> getOptions() {
		return options;
	}

	public final void setOptions(List<String> options) {
		this.options = options;
	}

	public final Integer getQuestionId() {
		return questionId;
	}

	public final void setQuestionId(Integer questionId) {
		this.questionId = questionId;
	}

	public final String getText() {
		return text;
	}

	public final void setText(String text) {
		this.text = text;
	}

	public final String getImageUrl() {
		return imageUrl;
	}

	public final void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public final String getVideoUrl() {
		return videoUrl;
	}

	public final void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public final String getHint() {
		return hint;
	}

	public final void setHint(String hint) {
		this.hint = hint;
	}

	public final boolean isAnswered() {
		// SKIPPED and NOT_ATTEMPTED count as unanswered. A null status, which setStatus(null) can
		// produce, also gives false.
		if (status == AnswerStatus.WRONG || status == AnswerStatus.CORRECT)
			return true;
		else {
			return false;
		}
	}

	public final String getTranslation() {
		return translation;
	}

	public final void setTranslation(String translation) {
		this.translation = translation;
	}

	public final AnswerStatus getStatus() {
		return status;
	}

	public final void setStatus(AnswerStatus status) {
		this.status = status;
	}

	public final Integer getNumber() {
		return number;
	}

	public final void setNumber(Integer number) {
		this.number = number;
	}

	public final void setReviewed(boolean reviewed) {
		this.reviewed = reviewed;
	}
}
