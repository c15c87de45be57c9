/*
 * Result of UpdateCheckTask: the update URL, null when no newer version is listed, and whether the
 * update is mandatory.
 */
package com.priletia.app;

class UpdateInfo {
	final MainActivity activity;
	String url;
	boolean mandatory;
	public UpdateInfo(MainActivity activity, String url,
			boolean mandatory) {
		this.activity = activity;
		this.url = url;
		this.mandatory = mandatory;
	}
}
