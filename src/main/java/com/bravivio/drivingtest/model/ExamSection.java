/*
 * Serializable group that pairs a title with a list of ExamInfo entries. setItems keeps the
 * caller's list itself, so later changes to that list show up here.
 */
package com.bravivio.drivingtest.model;

import java.io.Serializable;
import java.util.List;

public final class ExamSection implements Serializable {

	private static final long serialVersionUID = -9135608671369653817L;

	private String title;
	private List<ExamInfo> items;

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final List<ExamInfo> getItems() {
		return items;
	}

	public final void setItems(List<ExamInfo> items) {
		this.items = items;
	}
}
