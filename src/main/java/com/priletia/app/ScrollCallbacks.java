/*
 * Forwards each scroll offset to DetailFragment.alignTabs to realign the tab bar. Both touch
 * callbacks do nothing.
 */
package com.priletia.app;

class ScrollCallbacks implements GalleryListener {

	final DetailFragment owner;

	ScrollCallbacks(DetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollChanged(int newTop) {
		owner.alignTabs(newTop);
	}

	@Override
	public void onUpOrCancelMotionEvent() {

	}

	@Override
	public void onDownMotionEvent() {

	}

}
