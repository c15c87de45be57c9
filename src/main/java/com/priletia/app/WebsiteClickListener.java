/*
 * Passes the website address shown as the preference summary to the host when that entry is
 * tapped.
 */
package com.priletia.app;

import android.preference.Preference;

class WebsiteClickListener implements Preference.OnPreferenceClickListener
{
	final AboutFragment fragment;
	private final Preference preference;
	
	WebsiteClickListener(final AboutFragment fragment, final Preference preference)
	{
		this.fragment = fragment;
		this.preference = preference;
	}
	
	@Override
	public boolean onPreferenceClick(final Preference p)
	{
		// Uses the preference given at construction, whose summary AboutFragment sets beforehand;
		// returning true marks the click handled.
		fragment.listener.onWebsiteRequested(preference.getSummary().toString());
	    return true;
	}
}
