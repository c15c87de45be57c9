package com.priletia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void startsHomeScreenWithGridHeaderAndTripList() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof Application);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		BriefFragment brief = (BriefFragment) activity.getFragmentManager().findFragmentById(R.id.container);
		assertNotNull(brief.listView.findViewById(R.id.grid_pickup));
		Loop.until(() -> brief.listView.getAdapter().getCount() > 2);
		ListAdapter adapter = brief.listView.getAdapter();
		assertEquals(3, adapter.getCount());
	}
}
