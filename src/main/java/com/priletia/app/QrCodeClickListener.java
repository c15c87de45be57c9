/*
 * Tells the host the QR code entry was tapped, returning true so the click counts as handled.
 */
package com.priletia.app;

import android.preference.Preference;

class QrCodeClickListener implements Preference.OnPreferenceClickListener
{
	final AboutFragment fragment;
	
	QrCodeClickListener(final AboutFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public boolean onPreferenceClick(final Preference preference)
	{
		fragment.listener.onQrCodeRequested();
	    return true;
	}
}
