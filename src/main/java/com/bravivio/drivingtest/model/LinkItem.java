package com.bravivio.drivingtest.model;

import java.io.Serializable;

public final class LinkItem implements Serializable {

	private String subtitle;
	private String url;
	private String title;

	public final String getSubtitle() {
		return subtitle;
	}

	public final void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public final String getUrl() {
		return url;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}
}
