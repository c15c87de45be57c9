package com.priletia.app;

import android.graphics.Rect;

/**
 * Host interface for DetailFragment. onBookRequested receives the trip id, and again as a string from
 * the loaded trip.
 */
public interface DetailListener {

	void onTripViewClicked(int viewId);
	void onBookRequested(int categoryId, String tripId);
	void onImageClicked(Rect viewRect, String imageUrl);

}
