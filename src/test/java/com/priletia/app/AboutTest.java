/*
 * Drives the About screen under Robolectric. Each test sets the installed versionCode through
 * start, builds AboutActivity, finds the fragment tagged "about" and taps preference rows by key
 * through click, then reads the intents those taps start or the update dialog that appears. The
 * update tests go through updateChecked, which expects the preference to be disabled while the
 * check runs and waits for it to be enabled again before the summary or dialog is checked. The
 * installed versions chosen here decide the outcome: 0 gives the required-update dialog, 1 the
 * optional one, and 2 no dialog.
 */
package com.priletia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.preference.Preference;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class AboutTest {

	/**
	 * The fragment is looked up by its "about" tag on every call rather than kept, so a fragment
	 * added under another tag makes this return null.
	 */
	private static AboutFragment fragment(AboutActivity activity) {
		return (AboutFragment) activity.getFragmentManager().findFragmentByTag("about");
	}

	/** Taps the preference's row in the About list. */
	private static void click(AboutActivity activity, String key) {
		// Works on adapter positions rather than visible children, so a row is found even if it is
		// not laid out on screen.
		ListView list = (ListView) fragment(activity).getView().findViewById(android.R.id.list);
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (key.equals(((Preference) adapter.getItem(i)).getKey())) {
				// There is no row view to pass, so the view is null and the index serves as both
				// position and id.
				list.performItemClick(null, i, i);
				return;
			}
		}
		// An unknown key fails with the key as the message, instead of the test silently clicking
		// nothing.
		throw new AssertionError(key);
	}

	/**
	 * The versionCode on the package info Robolectric keeps for the app is overwritten before the
	 * activity exists, so any code reading it during creation sees the chosen value.
	 */
	private static AboutActivity start(int installedVersion) {
		PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.priletia.app");
		info.versionCode = installedVersion;
		return Robolectric.buildActivity(AboutActivity.class).setup().get();
	}

	@Test
	public void aboutShowsVersionAndOpensItsLinks() {
		AboutActivity activity = start(2);
		AboutFragment fragment = fragment(activity);
		assertEquals("1.0", fragment.findPreference("pref_header").getSummary().toString());
		assertEquals("This is the latest version", fragment.findPreference("pref_update").getSummary().toString());

		click(activity, "about_website");
		// getNextStartedActivity removes the intent it returns, so each read below sees the intent
		// from the click just before it.
		Intent website = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, website.getAction());
		assertEquals("http://www.tour-company.example", website.getDataString());
		click(activity, "about_email");
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("info@tour-company.example", mail.getData().getSchemeSpecificPart());
		click(activity, "about_phone_china");
		assertEquals("tel:+86-21-5550-0100", shadowOf(activity).getNextStartedActivity().getDataString());
		click(activity, "about_phone_usa");
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:+1-555-010-0199", dial.getDataString());

		// the QR code opens in the viewer, without a rectangle to animate from
		click(activity, "about_qrcode");
		Intent qr = shadowOf(activity).getNextStartedActivity();
		assertEquals(ImageViewerActivity.class.getName(), qr.getComponent().getClassName());
		// The url carries a resource number in decimal, and the next line pins R.drawable.qrcode
		// to 0x7f02002c, which is that same number; if resource ids are regenerated, both values
		// must change together.
		assertEquals("drawable://2130837548", qr.getStringExtra("url"));
		assertEquals(0x7f02002c, R.drawable.qrcode);
		// The same intent is handed to a real viewer. The placeholder is already at alpha 0.6
		// right after setup, with no idling, because no rectangle was passed.
		ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, qr).setup().get();
		assertEquals(120, viewer.imageView.getDrawable().getIntrinsicWidth());
		assertEquals(0.6f, viewer.placeholder.getAlpha(), 0);
		viewer.onBackPressed();
		assertTrue(viewer.isFinishing());
	}

	/** Taps the update preference and waits until the check has enabled it again. */
	private static Preference updateChecked(AboutActivity activity) {
		Preference update = fragment(activity).findPreference("pref_update");
		click(activity, "pref_update");
		assertFalse(update.isEnabled());
		// The check finishes asynchronously, so the test waits for the preference to be enabled
		// again instead of asserting at once.
		Loop.until(update::isEnabled);
		return update;
	}

	@Test
	public void updateTapFindsTheNewerVersion() {
		Preference update = updateChecked(start(1));
		assertEquals("A new version is available", update.getSummary().toString());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("A new version is available.", shadowOf(dialog).getMessage().toString());
		// After the check, the application object holds the download url that the optional
		// dialog's positive button opens.
		assertEquals("http://api.app-vendor.example/app/priletia.apk", Application.getInstance().getServerUrl());
	}

	@Test
	public void updateTapWithoutNewerVersionSaysLatest() {
		Preference update = updateChecked(start(2));
		assertEquals("This is the latest version", update.getSummary().toString());
		// No dialog was recorded during this test, so a check that finds no newer version stays
		// silent.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void failedUpdateCheckEnablesThePreferenceAgain() {
		AboutActivity activity = start(1);
		// The API is marked down only after the screen is up, so just the tapped check fails; the
		// preference must still be enabled again, or the wait in updateChecked never sees it.
		Loop.apiDown(true);
		updateChecked(activity);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void mandatoryUpdateFromAboutFinishesItOnCancel() {
		AboutActivity activity = start(0);
		updateChecked(activity);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("A new version is required to go on.", shadowOf(dialog).getMessage().toString());
		// The negative button of the required-update dialog closes the whole screen. Idling first
		// lets any posted work run before isFinishing is read.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Loop.idle();
		assertTrue(activity.isFinishing());
	}
}
