/*
 * Caches the header's text view on a recycled header row, so TripListAdapter need not look it up
 * again.
 */
package com.priletia.app;

import android.widget.TextView;

class HeaderHolder {
	final TripListAdapter adapter;
	TextView headerText;

	HeaderHolder(TripListAdapter adapter) {
		this.adapter = adapter;
	}
}
