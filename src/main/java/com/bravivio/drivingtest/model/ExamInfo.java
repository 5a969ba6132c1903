/*
 * Serializable holder of an exam entry's title, code and link strings, which ExamSection groups
 * into lists. The setters store values without checks, so any field may be null.
 */
package com.bravivio.drivingtest.model;

import java.io.Serializable;

public final class ExamInfo implements Serializable {

	private String title;
	private String code;
	private String link;

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getCode() {
		return code;
	}

	public final void setCode(String code) {
		this.code = code;
	}

	public final String getLink() {
		return link;
	}

	public final void setLink(String link) {
		this.link = link;
	}
}
