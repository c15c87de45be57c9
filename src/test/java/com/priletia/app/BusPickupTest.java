/*
 * Opens BusPickupActivity and checks that the WebView of the WebPageFragment in R.id.container
 * loaded the pickup page with built-in zoom turned on, and that the action bar's home item
 * finishes the screen.
 */
package com.priletia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class BusPickupTest {

	@Test
	public void busPickupLoadsThePickupPageWithZoomControls() {
		BusPickupActivity activity = Robolectric.buildActivity(BusPickupActivity.class).setup().get();
		WebView webView = ((WebPageFragment) activity.getFragmentManager().findFragmentById(R.id.container)).getWebView();
		assertEquals("http://api.tour-company-cn.example/buspickup.html", shadowOf(webView).getLastLoadedUrl());
		assertTrue(webView.getSettings().getBuiltInZoomControls());
		// A RoboMenuItem with android.R.id.home stands in for the action bar's up button.
		activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertTrue(activity.isFinishing());
	}
}
