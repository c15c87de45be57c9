/*
 * Smoke test of the first screen: it checks that the application object is the app's own
 * Application, then loads the home page through HomeTest's helpers and reads the first trip row's
 * texts, its image and the sticky header grouping the trips.
 */
package com.priletia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class AppStartTest {

	@Test
	public void startShowsGridHeaderAndTripsOfCategory30UnderOneStickyHeader() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof Application);
		BriefFragment brief = HomeTest.brief(HomeTest.startLoaded());
		// The wrapped ListView counts the grid header row as well, which is why it reports four
		// rows for three trips.
		ListView list = brief.listView.getWrappedList();
		// row 0 is the grid header, then the three trips of category 30
		assertEquals(4, list.getCount());
		assertEquals("Bus pickup", ((TextView) list.getChildAt(0).findViewById(R.id.grid_pickup)).getText().toString());
		View row = list.getChildAt(1);
		assertEquals("Paris and the Loire Valley", ((TextView) row.findViewById(R.id.name)).getText().toString());
		assertEquals("France", ((TextView) row.findViewById(R.id.area)).getText().toString());
		assertEquals("From USD 1,299.46", ((TextView) row.findViewById(R.id.price)).getText().toString());
		assertEquals("3", ((TextView) row.findViewById(R.id.days)).getText().toString());
		ImageView image = (ImageView) row.findViewById(R.id.image);
		// The row image loads asynchronously; the test waits until the drawable is set and has the
		// intrinsic width of 160 it expects.
		Loop.until(() -> {
			Drawable d = image.getDrawable();
			return d != null && d.getIntrinsicWidth() == 160;
		});
		// The header view is built directly from the sticky adapter for position 1, without
		// scrolling, to read its text.
		View header = brief.listView.getAdapter().getHeaderView(1, null, list);
		assertEquals("This month", ((TextView) header.findViewById(R.id.text)).getText().toString());
		// Header id 0 at position 3 places that row in the same group, under the same "This month"
		// header.
		assertEquals(0, brief.listView.getAdapter().getHeaderId(3));
	}
}
