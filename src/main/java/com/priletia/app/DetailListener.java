package com.priletia.app;

import android.graphics.Rect;

/**
 * Host interface for DetailFragment. onBookRequested receives the category id and the trip id as a
 * string.
 */
public interface DetailListener {

	void onCategorySelected(int categoryId);
	void onBookRequested(int categoryId, String tripId);
	void onPopupRequested(Rect viewRect, String imageUrl);

}
