/*
 * Exercises CategoryActivity and the TripDetailFragment2 in its R.id.container, which loads a
 * category's subcategories into the action bar's list navigation and its trips into a list under a
 * header image. start puts the category id, title and header image url into the launching intent.
 * Results arrive asynchronously, so the tests wait for the navigation mode, adapter counts or the
 * load overlay before asserting. Picking a child in the navigation starts another CategoryActivity
 * for that child, and the selection returns to the category's own entry.
 */
package com.priletia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.priletia.app.model.CategoryItem;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class CategoryTest {

	private static CategoryActivity start(int category, String title) {
		Intent intent = new Intent().putExtra("category", category).putExtra("title", title)
				.putExtra("image", "http://api.tourhub.example/top-img/Top-2.jpg");
		return Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
	}

	private static TripDetailFragment2 fragment(CategoryActivity activity) {
		return (TripDetailFragment2) activity.getFragmentManager().findFragmentById(R.id.container);
	}

	@Test
	public void categoryShowsHeaderSubcategoriesAndTrips() {
		CategoryActivity activity = start(23, "Europe");
		TripDetailFragment2 fragment = fragment(activity);
		ActionBar actionBar = activity.getActionBar();
		// The subcategory load is complete once the action bar switches to list navigation.
		Loop.until(() -> actionBar.getNavigationMode() == ActionBar.NAVIGATION_MODE_LIST);
		// the category itself first, then only its direct children (not "The Alps", under 231)
		assertEquals(3, fragment.categoryAdapter.getCount());
		int[] ids = { 23, 231, 232 };
		String[] names = { "Europe", "Western Europe", "Northern Europe" };
		for (int i = 0; i < 3; i++) {
			CategoryItem item = (CategoryItem) fragment.categoryAdapter.getItem(i);
			assertEquals(ids[i], item.getId());
			assertEquals(names[i], item.getName());
		}

		ListView list = fragment.listView.getWrappedList();
		// One adapter item is the single trip of category 23, and two list children are the header
		// row plus that trip, so the trip row exists before it is clicked below.
		Loop.until(() -> fragment.listView.getAdapter().getCount() == 1 && list.getChildCount() == 2);
		// the header image, 320 x 120, follows its aspect at the full width
		ImageView image = (ImageView) list.getChildAt(0).findViewById(R.id.image);
		Loop.until(() -> image.getDrawable() != null && image.getDrawable().getIntrinsicWidth() == 320);
		// The expected height is width*120/320; for example, a 480-pixel-wide row needs a
		// 180-pixel image.
		Loop.until(() -> image.getHeight() == image.getWidth() * 120 / 320);

		// Position 1 is the trip, just below the header row at position 0.
		list.performItemClick(list.getChildAt(1), 1, 0);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(101, detail.getIntExtra("id", 0));

		// Selecting index 1 (Western Europe) opens a child screen whose intent carries the child's
		// id and name but the parent's header image url.
		actionBar.setSelectedNavigationItem(1);
		Loop.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent sub = shadowOf(activity).getNextStartedActivity();
		assertEquals(CategoryActivity.class.getName(), sub.getComponent().getClassName());
		assertEquals(231, sub.getIntExtra("category", 0));
		assertEquals("Western Europe", sub.getStringExtra("title"));
		assertEquals("http://api.tourhub.example/top-img/Top-2.jpg", sub.getStringExtra("image"));
		Loop.idle();
		// After idling the selection is back at index 0, so returning to the current screen shows
		// the category itself; the null check below shows that this reset started nothing.
		assertEquals(0, actionBar.getSelectedNavigationIndex());
		// the category's own entry starts nothing
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void categoryWithoutChildrenKeepsItsTitle() {
		CategoryActivity activity = start(15, "USA");
		TripDetailFragment2 fragment = fragment(activity);
		Loop.until(() -> fragment.listView.getAdapter().getCount() == 1);
		Loop.idle();
		// A category with no children keeps standard navigation and shows the title from the
		// intent extra.
		assertEquals(ActionBar.NAVIGATION_MODE_STANDARD, activity.getActionBar().getNavigationMode());
		assertEquals("USA", activity.getActionBar().getTitle().toString());
		assertEquals(View.GONE, fragment.loadOverlay.getVisibility());
	}

	@Test
	public void failedLoadShowsOverlayAndRetryLoadsBoth() {
		// The API is marked down before start, so the first load of both parts fails.
		Loop.apiDown(true);
		CategoryActivity activity = start(23, "Europe");
		TripDetailFragment2 fragment = fragment(activity);
		Loop.until(() -> fragment.loadOverlay.getVisibility() == View.VISIBLE);

		Loop.apiDown(false);
		// One retry hides the overlay at once on the click and then reloads both parts: the trip
		// count and the list navigation both come back.
		activity.findViewById(R.id.retry_button).performClick();
		assertEquals(View.GONE, fragment.loadOverlay.getVisibility());
		Loop.until(() -> fragment.listView.getAdapter().getCount() == 1
				&& activity.getActionBar().getNavigationMode() == ActionBar.NAVIGATION_MODE_LIST);
		assertTrue(fragment.categoryAdapter.getCount() == 3);
	}

	@Test
	public void recreatedScreenLoadsOnlyItsOwnCategory() {
		// created is read as the fragments created while the test runs. After setup and recreate
		// there is more than one TripDetailFragment2, and each must hold category 15, so
		// recreation keeps the id.
		List<Fragment> created = Loop.createdFragments();
		Intent intent = new Intent().putExtra("category", 15).putExtra("title", "USA");
		ActivityController<CategoryActivity> controller = Robolectric.buildActivity(CategoryActivity.class, intent)
				.setup().recreate();
		assertEquals("USA", controller.get().getActionBar().getTitle().toString());
		assertTrue(created.size() > 1);
		for (Fragment fragment : created) {
			assertEquals(15, ((TripDetailFragment2) fragment).categoryId);
		}
	}

	@Test
	public void unknownCategoryGetsTheErrorAnswerAndShowsTheOverlay() {
		// 999 matches no category. The answer is handled as a failure: the overlay shows and no
		// list navigation is set up.
		CategoryActivity activity = start(999, "None");
		TripDetailFragment2 fragment = fragment(activity);
		Loop.until(() -> fragment.loadOverlay.getVisibility() == View.VISIBLE);
		assertEquals(ActionBar.NAVIGATION_MODE_STANDARD, activity.getActionBar().getNavigationMode());
	}
}
