/*
 * Passes the e-mail address shown as the preference summary to the host when the e-mail entry is
 * tapped.
 */
package com.priletia.app;

import android.preference.Preference;

class EmailClickListener implements Preference.OnPreferenceClickListener
{
	final AboutFragment fragment;
	private final Preference preference;
	
	EmailClickListener(final AboutFragment fragment, final Preference preference)
	{
		this.fragment = fragment;
		this.preference = preference;
	}
	
	@Override
	public boolean onPreferenceClick(final Preference p)
	{
		// Reads the preference stored at construction rather than the tapped p, so its summary
		// must be set before any click; returning true marks the click handled.
		fragment.listener.onEmailRequested(preference.getSummary().toString());
	    return true;
	}
}
