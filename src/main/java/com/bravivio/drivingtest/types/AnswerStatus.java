/*
 * Outcome of a question, each with a fixed integer code that Room converts to and from an Integer
 * column.
 */
package com.bravivio.drivingtest.types;

import androidx.room.TypeConverter;

public enum AnswerStatus {

	SKIPPED(0),
	CORRECT(1),
	WRONG(2),
	NOT_ATTEMPTED(3);

	private int code;

	AnswerStatus(int code) {
		this.code = code;
	}

    @TypeConverter
	public static AnswerStatus fromCode(Integer code) {
		// A linear search over the four values; an unknown code such as 7, or null, returns null.
		// Changing a code changes how rows that are already stored read back.
		for (AnswerStatus answerStatus : AnswerStatus.values()) {
			if (Integer.valueOf(answerStatus.code).equals(code))
				return answerStatus;
		}
		return null;
	}

    @TypeConverter
	public static Integer toCode(AnswerStatus answerStatus) {
		if (answerStatus != null) {
			return answerStatus.code;
		} else {
			return null;
		}
	}
}
