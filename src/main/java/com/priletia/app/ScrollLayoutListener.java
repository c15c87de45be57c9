/*
 * Realigns DetailFragment's tab bar with the current scroll offset after every layout pass of the
 * scroll view.
 */
package com.priletia.app;

import android.view.ViewTreeObserver;

class ScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final DetailFragment owner;

	ScrollLayoutListener(DetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onGlobalLayout() {
		owner.alignTabs(owner.scrollView.getScrollY());
	}

}
