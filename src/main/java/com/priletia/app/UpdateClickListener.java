/*
 * Reports a tap on the About screen's update entry to the host through onUpdateRequested,
 * returning true so the click counts as handled.
 */
package com.priletia.app;

import android.preference.Preference;

class UpdateClickListener implements Preference.OnPreferenceClickListener
{
	final AboutFragment fragment;
	
	UpdateClickListener(final AboutFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public boolean onPreferenceClick(final Preference preference)
	{
		fragment.listener.onUpdateRequested();
	    return true;
	}
}
