/*
 * Serializable holder of a full name with two message strings, one of them for errors. Each field
 * is set and read on its own and stays null until its setter runs.
 */
package com.bravivio.drivingtest.model;

import java.io.Serializable;

public final class LinkItem implements Serializable {

	private String fullName;
	private String errorMessage;
	private String message;

	public final String getFullName() {
		return fullName;
	}

	public final void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public final String getErrorMessage() {
		return errorMessage;
	}

	public final void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public final String getMessage() {
		return message;
	}

	public final void setMessage(String message) {
		this.message = message;
	}
}
