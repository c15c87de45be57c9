/*
 * Covers DetailActivity and its DetailFragment: loading a trip by id, filling or hiding each
 * section, the detail and routines tabs, the tab bar pinned while scrolling, the booking dialog
 * that dials or mails, state kept across recreation, and the quotation image opening
 * ImageViewerActivity for a result. start launches with the "id" extra, and loaded waits until
 * contentView is visible, which these tests treat as the end of a successful load. Trip 101 fills
 * every optional section and trip 102 leaves them all hidden, so between them they cover both
 * sides of each section's visibility. bookDialog and tap drive the UI as a user would and then
 * idle the main looper.
 */
package com.priletia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class DetailTest {

	private static DetailActivity start(int tripId) {
		return Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("id", tripId)).setup().get();
	}

	private static DetailFragment loaded(DetailActivity activity) {
		DetailFragment fragment = (DetailFragment) activity.getFragmentManager().findFragmentById(R.id.container);
		// A failed load never shows contentView, so tests that expect failure must look the
		// fragment up themselves instead of calling this.
		Loop.until(() -> fragment.contentView.getVisibility() == View.VISIBLE);
		return fragment;
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	@Test
	public void tripDetailShowsEverySectionRoutinesAndSightLinks() {
		DetailActivity activity = start(101);
		DetailFragment fragment = loaded(activity);
		assertEquals(View.GONE, fragment.loadOverlay.getVisibility());
		assertEquals("Paris and the Loire Valley", text(fragment.tripNameText));
		assertEquals("France", text(fragment.areaNameText));
		assertEquals("From USD 1,299.46", text(fragment.priceText));
		assertEquals("From USD 1,299.46", text(fragment.bottomPriceText));
		assertEquals("Departs every Friday", text(fragment.blackTitleText));
		assertEquals("Spring offer", text(fragment.redTitleText));
		assertEquals("3", text(fragment.daysText));
		assertEquals("Paris", text(fragment.fromAddrText));
		assertEquals("Tours", text(fragment.toAddrText));
		assertEquals("Three days of castles and boulevards.", text(fragment.shortIntroText));
		assertTrue(text(fragment.introText).startsWith("From the Eiffel Tower"));
		assertEquals("Lunches and dinners.", text(fragment.notIncludeText));
		assertEquals("Guide tips, 10 USD a day.", text(fragment.mustPayText));
		assertEquals("Bring your passport.", text(fragment.mattersText));
		assertEquals("Departs every Friday.", text(fragment.noteText));
		for (View section : new View[] { fragment.blackTitleSection, fragment.redTitleSection, fragment.notIncludeSection,
				fragment.mustPaySection, fragment.mattersSection, fragment.noteSection, fragment.quotationImage,
				fragment.imagesSection, fragment.viewsSection }) {
			assertEquals(View.VISIBLE, section.getVisibility());
		}
		// each gallery image keeps its own aspect at the full height (trip.png, sight.png, quotation.png)
		ViewGroup gallery = fragment.imagesContainer;
		assertEquals(3, gallery.getChildCount());
		// Each pair is an image's width and height, in gallery order. A photo's width must be
		// height*w/h; for example, a 300-pixel-tall gallery gives widths of 400, 225 and 200.
		int[][] sizes = { { 160, 120 }, { 120, 160 }, { 200, 300 } };
		for (int i = 0; i < sizes.length; i++) {
			View photo = gallery.getChildAt(i);
			// Copied into locals on each pass because the lambda below cannot capture the changing
			// loop index.
			int[] size = sizes[i];
			Loop.until(() -> photo.getHeight() > 0 && photo.getHeight() == gallery.getHeight()
					&& photo.getWidth() == photo.getHeight() * size[0] / size[1]);
		}

		// one row per routine; empty note and hotel are hidden
		ViewGroup routines = fragment.routinesContainer;
		assertEquals(2, routines.getChildCount());
		assertEquals("Day 1: Paris", text(routines.getChildAt(0).findViewById(R.id.title)));
		assertEquals("Hotel Lumiere", text(routines.getChildAt(0).findViewById(R.id.hotel)));
		assertEquals("Day 2: Loire Valley", text(routines.getChildAt(1).findViewById(R.id.title)));
		assertEquals(View.GONE, routines.getChildAt(1).findViewById(R.id.note).getVisibility());
		assertEquals(View.GONE, routines.getChildAt(1).findViewById(R.id.hotel).getVisibility());

		// the detail tab shows first; the routines tab swaps them
		assertEquals(View.VISIBLE, fragment.detailContainer.getVisibility());
		assertEquals(View.GONE, routines.getVisibility());
		// RadioGroup.check calls the change listener at once, so the visibility swap can be
		// asserted without idling.
		fragment.tabGroup.check(R.id.radio_routines);
		assertEquals(View.GONE, fragment.detailContainer.getVisibility());
		assertEquals(View.VISIBLE, routines.getVisibility());

		// each sight is a link of its own that opens the sight
		Spanned views = (Spanned) fragment.viewsText.getText();
		assertEquals("Eiffel Tower Chambord", views.toString());
		ClickableSpan[] links = views.getSpans(0, views.length(), ClickableSpan.class);
		assertEquals(2, links.length);
		// The second sight's span opens the sight with id 202.
		links[1].onClick(fragment.viewsText);
		Intent sight = shadowOf(activity).getNextStartedActivity();
		assertEquals(ViewActivity.class.getName(), sight.getComponent().getClassName());
		assertEquals(202, sight.getIntExtra("id", 0));
	}

	@Test
	@Config(qualifiers = "h470dp")
	public void tabBarStaysPinnedBelowItsPlaceholderAsThePageScrolls() {
		DetailFragment fragment = loaded(start(101));
		Loop.idle();
		int top = fragment.placeholderView.getTop();
		assertTrue(top > 0);
		// The placeholder reserves the tab bar's exact height in the scrolling content.
		assertEquals(fragment.tabGroup.getHeight(), fragment.placeholderView.getHeight());
		fragment.scrollView.scrollTo(0, 0);
		Loop.idle();

		// At scroll 0 the tab bar sits at the placeholder's top; scrolled 50 pixels past that top,
		// it follows scrollY and so stays at the top of the visible area.
		assertEquals(top, fragment.tabGroup.getTranslationY(), 0);
		fragment.scrollView.scrollTo(0, top + 50);
		Loop.idle();
		assertEquals(fragment.scrollView.getScrollY(), fragment.tabGroup.getTranslationY(), 0);
	}

	@Test
	public void emptyOptionalFieldsHideTheirSections() {
		DetailFragment fragment = loaded(start(102));
		for (View section : new View[] { fragment.blackTitleSection, fragment.redTitleSection, fragment.notIncludeSection,
				fragment.mustPaySection, fragment.mattersSection, fragment.noteSection, fragment.quotationImage,
				fragment.imagesSection, fragment.viewsSection }) {
			assertEquals(View.GONE, section.getVisibility());
		}
		assertEquals(0, fragment.routinesContainer.getChildCount());
	}

	@Test
	public void failedLoadShowsOverlayAndRetryLoadsAgain() {
		Loop.apiDown(true);
		DetailActivity activity = start(101);
		// Looked up directly rather than through loaded, whose wait would never end on a failed
		// load.
		DetailFragment fragment = (DetailFragment) activity.getFragmentManager().findFragmentById(R.id.container);
		Loop.until(() -> fragment.errorView.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, fragment.contentView.getVisibility());
		assertEquals(View.VISIBLE, fragment.loadOverlay.getVisibility());
		// nothing to book before the trip has loaded
		activity.findViewById(R.id.book).performClick();
		Loop.idle();
		// No fragment tagged "book" means the click was ignored.
		assertNull(activity.getFragmentManager().findFragmentByTag("book"));

		Loop.apiDown(false);
		activity.findViewById(R.id.retry_button).performClick();
		// The retry hides the error view at once on the click, before the reload finishes.
		assertEquals(View.GONE, fragment.errorView.getVisibility());
		loaded(activity);
	}

	private static AlertDialog bookDialog(DetailActivity activity) {
		activity.findViewById(R.id.book).performClick();
		// Idling lets the booking dialog's fragment commit and show before the latest dialog is
		// read.
		Loop.idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void bookingDialsOrMailsTheCompany() {
		DetailActivity activity = start(101);
		loaded(activity);
		AlertDialog dialog = bookDialog(activity);
		assertEquals("Book this trip", shadowOf(dialog).getTitle().toString());
		// Back leaves the booking dialog open; only the negative button at the end of this test
		// closes it.
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());
		ListView items = dialog.getListView();
		String[] labels = { "Call USA: +1-555-010-0199", "Call China: +86-21-5550-0100", "Send an e-mail" };
		for (int i = 0; i < labels.length; i++) {
			// Each row is built straight from the adapter with no convertView, so the labels are
			// read without depending on layout.
			assertEquals(labels[i], text(items.getAdapter().getView(i, null, items).findViewById(android.R.id.text1)));
		}

		// Position 1 is the China number; ACTION_DIAL opens the dialer with the number filled in
		// rather than placing the call.
		items.performItemClick(null, 1, 1);
		Loop.idle();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:+86-21-5550-0100", dial.getDataString());

		// A fresh dialog is opened for each choice.
		dialog = bookDialog(activity);
		dialog.getListView().performItemClick(null, 2, 2);
		Loop.idle();
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		assertEquals("info@tour-company.example", mail.getData().getSchemeSpecificPart());
		// The mail subject is the trip id as text.
		assertEquals("101", mail.getStringExtra(Intent.EXTRA_SUBJECT));

		dialog = bookDialog(activity);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Loop.idle();
		assertFalse(dialog.isShowing());
		// Cancelling starts nothing at all.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void recreatedScreenKeepsItsTripAndTheBookingSubject() {
		List<Fragment> created = Loop.createdFragments();
		ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class,
				new Intent().putExtra("id", 101)).setup();
		loaded(controller.get());
		bookDialog(controller.get());
		// recreate destroys the activity and builds a new one from its saved state; the "book"
		// dialog fragment comes back in the new fragment manager, and its e-mail choice still
		// knows trip 101.
		DetailActivity activity = controller.recreate().get();
		AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getFragmentManager().findFragmentByTag("book")).getDialog();
		dialog.getListView().performItemClick(null, 2, 2);
		Loop.idle();
		assertEquals("101", shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_SUBJECT));
		// Every DetailFragment created before or after recreation must hold trip id 101.
		assertTrue(created.size() > 2);
		for (Fragment fragment : created) {
			if (fragment instanceof DetailFragment) {
				assertEquals(101, ((DetailFragment) fragment).tripId);
			}
		}
	}

	private static void tap(View view) {
		long now = SystemClock.uptimeMillis();
		// Both events are sent at the view's centre, 50 ms apart, as a quick tap.
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		Loop.idle();
		// Moves the main looper's clock on 500 ms, so callbacks the view posts with a delay after
		// the up event also run before the assertions.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	@Test
	public void quotationImageOpensTheViewerOnceUntilItReturns() {
		DetailActivity activity = start(101);
		DetailFragment fragment = loaded(activity);
		// The click listener is attached some time after the content shows, so the test waits for
		// it before tapping.
		Loop.until(() -> fragment.quotationImage.hasOnClickListeners());
		// the image keeps its aspect at the full width
		Loop.until(() -> fragment.quotationImage.getHeight() == fragment.quotationImage.getWidth() * 300 / 200);
		fragment.quotationImage.performClick();
		ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(1, opened.requestCode);
		assertEquals(ImageViewerActivity.class.getName(), opened.intent.getComponent().getClassName());
		assertEquals("http://service.tours.example/images/quotation.png", opened.intent.getStringExtra("url"));
		Rect rect = opened.intent.getParcelableExtra("rect");
		// The rect extra carries the tapped image's on-screen bounds, so its width matches the
		// view's.
		assertEquals(fragment.quotationImage.getWidth(), rect.width());
		fragment.quotationImage.performClick();
		// While the viewer is open, a second tap starts nothing.
		assertNull(shadowOf(activity).getNextStartedActivityForResult());

		// the viewer shows the image and animates in from the rectangle
		ActivityController<ImageViewerActivity> viewer = Robolectric.buildActivity(ImageViewerActivity.class, opened.intent).setup();
		ImageViewerActivity imageViewer = viewer.get();
		assertNotNull(imageViewer.imageView.getDrawable());
		// scaled about the fitted image's corner, from the tapped rectangle into place
		assertEquals(0f, imageViewer.imageView.getPivotX(), 0);
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		// After 400 ms the entry animation has reached its end: the placeholder is at alpha 0.6
		// and the image at scale 1.
		assertEquals(0.6f, imageViewer.placeholder.getAlpha(), 0.01);
		assertEquals(1f, imageViewer.imageView.getScaleX(), 0.01);

		// a tap while zoomed resets the zoom; a tap at scale 1 goes back with the exit animation
		imageViewer.imageView.setScale(2f);
		tap(imageViewer.imageView);
		assertEquals(1f, imageViewer.imageView.getScale(), 0.01);
		assertFalse(imageViewer.isFinishing());
		tap(imageViewer.imageView);
		// At scale 1 the tap finishes the viewer only after the exit animation, hence the wait.
		Loop.until(imageViewer::isFinishing);

		// Any result for the request, cancelled here, lets the image open the viewer again with
		// request code 1.
		shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
		fragment.quotationImage.performClick();
		assertEquals(1, shadowOf(activity).getNextStartedActivityForResult().requestCode);
	}
}
