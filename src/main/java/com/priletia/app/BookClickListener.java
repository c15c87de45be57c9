package com.priletia.app;

import android.view.View;

class BookClickListener implements View.OnClickListener {

	final DetailFragment owner;

	BookClickListener(DetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Does nothing until a detail has loaded into selectedItem. Then it asks the host to book
		// that trip in this category.
		if (owner.selectedItem != null) {
			owner.callbacks.onBookRequested(owner.categoryId,
					owner.selectedItem.getTrip().getId());
		}
	}
}
