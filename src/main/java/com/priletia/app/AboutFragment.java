/*
 * Shows the About screen as preferences loaded from an XML resource and sends each tap to the
 * hosting activity through AboutListener. onAttach stores the activity as the listener, the
 * separate click listener classes read it through the package-private field, and onDetach clears
 * it, so taps reach a host only while the fragment is attached. onCreate fills in the summaries,
 * and the website, e-mail and phone listeners later read those summaries back as the value to pass
 * on.
 */
package com.priletia.app;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.text.TextUtils;

public class AboutFragment extends PreferenceFragment
{
	/**
	 * Package-private so the click listener classes can call the host; null before onAttach and
	 * after onDetach.
	 */
	AboutListener listener;
	
	public void disableUpdatePreference()
    {
    	// The preference exists only after onCreate has loaded the XML, so this needs onCreate to
    	// have run first.
    	final Preference updatePref = findPreference("pref_update");
    	updatePref.setEnabled(false);
    }
	
	public void enableUpdatePreference()
	{
    	final Preference updatePref = findPreference("pref_update");
    	updatePref.setEnabled(true);
    	// An empty or null server URL shows the up-to-date text and any other value shows the
    	// new-version text, the same choice onCreate makes.
    	updatePref.setSummary(TextUtils.isEmpty(Application.getInstance().getServerUrl()) ?
				R.string.update_latest : R.string.update_new);
	}
	
	@Override
	public void onAttach(final Activity activity)
	{
		super.onAttach(activity);
		try
		{
			// Fails with a ClassCastException unless the activity implements AboutListener, so
			// every host must implement it.
			listener = (AboutListener) activity;
		}
		catch (final ClassCastException e)
		{
			throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
		}
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.about);
		
		final Preference headerPref = findPreference("pref_header");
		try
		{
			// Shows the installed version name; flag 0 asks for no extra package details.
			headerPref.setSummary(getActivity().getPackageManager().
					getPackageInfo(getActivity().getPackageName(), 0).versionName);
        }
		catch (final PackageManager.NameNotFoundException e)
		{
        	// without package info the header keeps its default summary
        }
		
		final Preference updatePref = findPreference("pref_update");
		updatePref.setSummary(TextUtils.isEmpty(Application.getInstance().getServerUrl()) ?
				R.string.update_latest : R.string.update_new);
		updatePref.setOnPreferenceClickListener(new UpdateClickListener(this));
		
		final Preference website = findPreference("about_website");
		website.setSummary("http://www.tour-company.example");
		website.setOnPreferenceClickListener(new WebsiteClickListener(this, website));
		
		final Preference emailPref = findPreference("about_email");
		emailPref.setSummary("info@tour-company.example");
		emailPref.setOnPreferenceClickListener(new EmailClickListener(this, emailPref));
		
		final Preference chinaPref = findPreference("about_phone_china");
		final Preference usaPref = findPreference("about_phone_usa");
		chinaPref.setSummary("+86-21-5550-0100");
		usaPref.setSummary("+1-555-010-0199");
		// One listener serves both phone entries because it reads the number from whichever
		// preference was tapped.
		Preference.OnPreferenceClickListener phoneListener = new PhoneClickListener(this);
		chinaPref.setOnPreferenceClickListener(phoneListener);
		usaPref.setOnPreferenceClickListener(phoneListener);
		
		final Preference qrCodePref = findPreference("about_qrcode");
		qrCodePref.setOnPreferenceClickListener(new QrCodeClickListener(this));
	}
	
	@Override
	public void onDetach()
	{
		super.onDetach();
        listener = null;
	}
}
