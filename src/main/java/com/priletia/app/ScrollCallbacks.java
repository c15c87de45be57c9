package com.priletia.app;

/**
 * Forwards only scroll offsets, to pin the tab bar. Touch start and end are ignored.
 */
class ScrollCallbacks implements GalleryListener {

	final DetailFragment owner;

	ScrollCallbacks(DetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSelect(int newTop) {
		owner.alignTabs(newTop);
	}

	@Override
	public void onReset() {

	}

	@Override
	public void onFinish() {

	}

}
