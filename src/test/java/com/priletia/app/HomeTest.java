/*
 * Tests MainActivity, whose BriefFragment in R.id.container lists the home page: a grid header of
 * category buttons followed by trip rows. AppStartTest reuses brief and startLoaded. The update
 * tests set the installed versionCode before creating the activity, to get the optional dialog
 * (1), the required one (0) or none (2), and read the dialog through updateDialog, which waits for
 * it because the check answers after setup.
 */
package com.priletia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class HomeTest {

	/**
	 * Must run before the activity is built, since the update check reads this value while the
	 * screen starts.
	 */
	private static void installedVersion(int versionCode) {
		PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.priletia.app");
		info.versionCode = versionCode;
	}

	static BriefFragment brief(MainActivity activity) {
		return (BriefFragment) activity.getFragmentManager().findFragmentById(R.id.container);
	}

	/**
	 * More than three children means the grid header and the three trips are all laid out.
	 * ListView creates views only for rows on screen, which the tall h1000dp screen makes room
	 * for.
	 */
	static MainActivity startLoaded() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = brief(activity).listView.getWrappedList();
		Loop.until(() -> list.getChildCount() > 3);
		return activity;
	}

	private static AlertDialog updateDialog() {
		Loop.until(() -> ShadowDialog.getLatestDialog() != null);
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void failedLoadShowsOverlayAndRetryLoadsAgain() {
		Loop.apiDown(true);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		BriefFragment brief = brief(activity);
		Loop.until(() -> brief.loadOverlay.getVisibility() == View.VISIBLE);
		// While the load has failed, the list's first position is disabled, so it cannot be
		// tapped.
		assertFalse(brief.listView.getAdapter().isEnabled(0));

		Loop.apiDown(false);
		activity.findViewById(R.id.retry_button).performClick();
		assertEquals(View.GONE, brief.loadOverlay.getVisibility());
		// The sticky list's own adapter counts only the three trips, while the wrapped ListView
		// also counts the grid header row.
		Loop.until(() -> brief.listView.getAdapter().getCount() == 3);
	}

	@Test
	public void gridButtonsMenuAndTripsOpenTheirScreens() {
		MainActivity activity = startLoaded();
		ListView list = brief(activity).listView.getWrappedList();
		int[] buttons = { R.id.grid_hot, R.id.grid_europe, R.id.grid_china, R.id.grid_usa, R.id.grid_asia,
				R.id.grid_ship, R.id.grid_recommend, R.id.grid_bus };
		// These arrays line up with the buttons by index; button i also passes the header image
		// Top-(i+1).jpg.
		int[] categories = { 28, 23, 25, 15, 24, 26, 29, 1 };
		String[] titles = { "Hot deals", "Europe", "China", "USA", "Asia", "Cruises", "Recommended", "Bus tours" };
		for (int i = 0; i < buttons.length; i++) {
			list.findViewById(buttons[i]).performClick();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(CategoryActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(categories[i], intent.getIntExtra("category", 0));
			assertEquals(titles[i], intent.getStringExtra("title"));
			assertEquals("http://api.tourhub.example/top-img/Top-" + (i + 1) + ".jpg", intent.getStringExtra("image"));
		}
		list.findViewById(R.id.grid_pickup).performClick();
		assertEquals(BusPickupActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// the header row starts nothing; a trip row opens its detail
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertNull(shadowOf(activity).getNextStartedActivity());
		list.performItemClick(list.getChildAt(2), 2, 1);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(102, detail.getIntExtra("id", 0));

		activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_about));
		assertEquals(AboutActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void newerVersionShowsOptionalUpdateWhoseButtonOpensItsUrl() {
		installedVersion(1);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		AlertDialog dialog = updateDialog();
		assertEquals("A new version is available.", shadowOf(dialog).getMessage().toString());
		// The positive button of the optional dialog opens the download url with ACTION_VIEW, and
		// the application is not flagged as needing a forced update.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Loop.idle();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://api.app-vendor.example/app/priletia.apk", view.getDataString());
		assertFalse(Application.getInstance().isForceUpdate());
	}

	@Test
	public void optionalUpdateCancelOnlyDismisses() {
		installedVersion(1);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		AlertDialog dialog = updateDialog();
		// For the optional dialog, the negative button closes the dialog but leaves the screen
		// running.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Loop.idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void mandatoryUpdateFinishesOnCancelAndShowsAgainOnResume() {
		installedVersion(0);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		AlertDialog dialog = updateDialog();
		assertEquals("A new version is required to go on.", shadowOf(dialog).getMessage().toString());
		assertTrue(Application.getInstance().isForceUpdate());
		// Back does not dismiss the required-update dialog.
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());

		ActivityController<CategoryActivity> category = Robolectric.buildActivity(CategoryActivity.class,
				new Intent().putExtra("category", 23)).setup();
		// Clearing the record of the latest dialog makes the wait below see only a dialog shown
		// after the category screen resumes, which shows that another screen brings the required
		// update up again.
		ShadowDialog.reset();
		category.pause().resume();
		Loop.until(() -> ShadowDialog.getLatestDialog() != null);
		assertEquals("A new version is required to go on.",
				shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());

		// The negative button of the first dialog still finishes MainActivity, not the category
		// screen.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Loop.idle();
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void noNewerVersionShowsNoDialog() {
		installedVersion(2);
		startLoaded();
		// With no event to wait for, the test lets one second of wall-clock time pass so a late
		// dialog would have time to appear.
		long end = System.currentTimeMillis() + 1000;
		Loop.until(() -> System.currentTimeMillis() > end);
		assertNull(ShadowDialog.getLatestDialog());
	}
}
