/*
 * Sends the tapped phone preference's summary to the host as the number to call, so one instance
 * can serve several phone entries; returning true marks the click handled.
 */
package com.priletia.app;

import android.preference.Preference;

class PhoneClickListener implements Preference.OnPreferenceClickListener
{
	final AboutFragment fragment;
	
	PhoneClickListener(final AboutFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public boolean onPreferenceClick(final Preference preference)
	{
		fragment.listener.onPhoneRequested(preference.getSummary().toString());
	    return true;
	}
}
