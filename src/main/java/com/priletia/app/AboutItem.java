package com.priletia.app;

/**
 * Version check result for the About screen: the update's URL, null when no newer version is
 * listed, and whether the update is mandatory.
 */
class AboutItem {
	final AboutActivity activity;
	String url;
	boolean mandatory;
	public AboutItem(AboutActivity activity, String url, boolean mandatory) {
		this.activity = activity;
		this.url = url;
		this.mandatory = mandatory;
	}
}
