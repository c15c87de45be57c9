package com.priletia.app;

/**
 * A trip tap passes only the trip id. Opening a category passes its id with a title and an
 * image.
 */
public interface CategoryListener {

	void onTripSelected(int tripId);
	void onCategorySelected(int categoryId, String title, String image);

}
