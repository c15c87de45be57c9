/*
 * Turns a tap on a trip row into a trip selection: it reads the row's TripSummary from the
 * fragment's list view and passes its id to the fragment's listener.
 */
package com.priletia.app;

import android.view.View;
import android.widget.AdapterView;

import com.priletia.app.model.TripSummary;

class TripClickListener implements AdapterView.OnItemClickListener {
	final TripDetailFragment2 fragment;

	TripClickListener(TripDetailFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		TripSummary summary = (TripSummary) fragment.listView.getItemAtPosition(position);
		// Null for the hidden placeholder row of an empty TripListAdapter, whose getItem returns
		// null, so such taps select nothing.
		if (summary != null) {
			fragment.listener.onTripSelected(summary.getId());
		}
	}
}
