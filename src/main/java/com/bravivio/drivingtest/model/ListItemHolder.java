/*
 * Ties a list row's container View to the title, subtitle and footer text shown for it. The fields
 * are independent: the setters store the given values without checks, and any field left unset
 * reads back as null.
 */
package com.bravivio.drivingtest.model;

import android.view.View;

import java.io.Serializable;

public final class ListItemHolder implements Serializable {

	private View container;
	private String title;
	private String subtitle;
	private String footer;

	public final View getContainer() {
		return container;
	}

	public final void setContainer(View container) {
		this.container = container;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public final String getSubtitle() {
		return subtitle;
	}

	public final void setFooter(String footer) {
		this.footer = footer;
	}

	public final String getFooter() {
		return footer;
	}
}
