package com.priletia.app;

/**
 * One About entry: its title and whether it is expanded.
 */
class AboutItem {
	final AboutActivity activity;
	String title;
	boolean expanded;
	public AboutItem(AboutActivity activity, String title, boolean expanded) {
		this.activity = activity;
		this.title = title;
		this.expanded = expanded;
	}
}
