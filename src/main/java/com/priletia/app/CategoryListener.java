package com.priletia.app;

/**
 * A grid tap passes only the category id. Opening a category passes its id with a title and an
 * image.
 */
public interface CategoryListener {

	void onGridSelected(int categoryId);
	void onCategoryOpened(int categoryId, String title, String image);

}
