/*
 * Reloads TripDetailFragment2's data on every click by calling its loadData method.
 */
package com.priletia.app;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

	final TripDetailFragment2 owner;

	RefreshClickListener(TripDetailFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.loadData();
	}

}
