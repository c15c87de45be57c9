package com.priletia.app;

import android.graphics.Rect;

/**
 * Host interface for DetailFragment. onBookRequested receives the trip id, and again as a string from
 * the loaded trip.
 */
public interface DetailListener {

	void onTripViewClicked(int viewId);
	void onBookRequested(int tripId, String loadedTripId);
	void onImageClicked(Rect viewRect, String imageUrl);

}
