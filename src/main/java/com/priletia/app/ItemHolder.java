/*
 * Holds the views of one trip row, found once when TripListAdapter inflates the row and stored as
 * the row's tag for reuse.
 */
package com.priletia.app;

import android.widget.ImageView;
import android.widget.TextView;

class ItemHolder {
	final TripListAdapter adapter;
	ImageView image;
	TextView nameView;
	TextView priceView;
	TextView areaView;
	TextView daysView;

	ItemHolder(TripListAdapter adapter) {
		this.adapter = adapter;
	}
}
