package com.priletia.app;

import android.view.View;

class BookClickListener implements View.OnClickListener {

	final DetailFragment owner;

	BookClickListener(DetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Does nothing until the trip has loaded into detail. Then it asks the host to book
		// that trip.
		if (owner.detail != null) {
			owner.callbacks.onBookRequested(owner.tripId,
					owner.detail.getTrip().getId());
		}
	}
}
