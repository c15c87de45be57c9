/*
 * Robolectric tests that open ViewActivity with a sight id in the "id" extra and check what
 * TripDetailFragment shows. The sight loads asynchronously, so each test builds the activity, then
 * uses Loop.until to poll the main looper until the content or the failure overlay appears, and
 * only then asserts. The failure test switches the API off with Loop.apiDown before building the
 * activity, then switches it back on before retrying.
 */
package com.priletia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SightTest {

	/**
	 * setup() runs the activity through resume, so the fragment is already in R.id.container on
	 * return, though its sight is still loading.
	 */
	private static ViewActivity start(int sightId) {
		return Robolectric.buildActivity(ViewActivity.class, new Intent().putExtra("id", sightId)).setup().get();
	}

	private static TripDetailFragment fragment(ViewActivity activity) {
		return (TripDetailFragment) activity.getFragmentManager().findFragmentById(R.id.container);
	}

	private static String text(TextView view) {
		return view.getText().toString();
	}

	@Test
	public void recreatedScreenLoadsOnlyItsOwnSight() {
		// This must be registered before the activity is built, so that fragments of both the
		// first and the recreated activity are recorded; a size above 1 shows that recreation
		// reported a second fragment.
		List<Fragment> created = Loop.createdFragments();
		Robolectric.buildActivity(ViewActivity.class, new Intent().putExtra("id", 201)).setup().recreate();
		assertTrue(created.size() > 1);
		for (Fragment fragment : created) {
			// Every recorded fragment, the restored one included, must hold the id from the
			// intent.
			assertEquals(201, ((TripDetailFragment) fragment).viewId);
		}
	}

	@Test
	public void sightShowsItsTextsLinkAndGallery() {
		ViewActivity activity = start(201);
		TripDetailFragment fragment = fragment(activity);
		Loop.until(() -> fragment.contentView.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, fragment.emptyView.getVisibility());
		assertEquals("Eiffel Tower", activity.getActionBar().getTitle().toString());
		assertEquals("Paris", text(fragment.areaText));
		assertEquals("Champ de Mars, 7th arrondissement.", text(fragment.locationText));
		assertEquals("The iron tower built for the 1889 World's Fair.", text(fragment.introText));
		assertEquals("Mild, 12 to 20 C in spring.", text(fragment.weatherText));
		Spanned link = (Spanned) fragment.locationUrlText.getText();
		URLSpan[] spans = link.getSpans(0, link.length(), URLSpan.class);
		assertEquals(1, spans.length);
		assertEquals("http://www.toureiffel.example/", spans[0].getURL());
		// The span ending at the text's length means the whole text is the link.
		assertEquals(link.length(), link.getSpanEnd(spans[0]));

		// each image keeps its aspect at the gallery's full height
		assertEquals(View.VISIBLE, fragment.galleryGroup.getVisibility());
		ViewGroup gallery = fragment.galleryContainer;
		assertEquals(3, gallery.getChildCount());
		// Width and height pairs of the three images, in gallery order.
		int[][] sizes = { { 120, 160 }, { 160, 120 }, { 200, 300 } };
		for (int i = 0; i < sizes.length; i++) {
			ImageView image = (ImageView) gallery.getChildAt(i);
			int[] size = sizes[i];
			// The expected width is height * w / h in integer arithmetic: for example, a gallery
			// 240 high showing the 120 by 160 image gives 240 * 120 / 160 = 180.
			Loop.until(() -> image.getDrawable() != null && image.getDrawable().getIntrinsicWidth() == size[0]
					&& image.getHeight() > 0 && image.getHeight() == gallery.getHeight()
					&& image.getWidth() == image.getHeight() * size[0] / size[1]);
		}
	}

	@Test
	public void sightWithoutImagesHidesTheGallery() {
		TripDetailFragment fragment = fragment(start(202));
		Loop.until(() -> fragment.contentView.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, fragment.galleryGroup.getVisibility());
	}

	@Test
	public void failedLoadShowsOverlayUnderTheAppNameAndRetryLoadsAgain() {
		Loop.apiDown(true);
		ViewActivity activity = start(201);
		TripDetailFragment fragment = fragment(activity);
		Loop.until(() -> fragment.loadingOverlay.getVisibility() == View.VISIBLE);
		assertEquals("Priletia Tours", activity.getActionBar().getTitle().toString());
		assertEquals(View.GONE, fragment.contentView.getVisibility());

		Loop.apiDown(false);
		activity.findViewById(R.id.retry_button).performClick();
		// This is checked before the looper runs, so the click itself must hide the overlay.
		assertEquals(View.GONE, fragment.loadingOverlay.getVisibility());
		Loop.until(() -> fragment.contentView.getVisibility() == View.VISIBLE);
		assertEquals("Paris", text(fragment.areaText));
	}
}
