package com.priletia.app;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class PlaceholderHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final DetailFragment owner;

	PlaceholderHeightListener(DetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onGlobalLayout() {
		ViewGroup.LayoutParams params = owner.placeholderView.getLayoutParams();
		// The placeholder reserves exactly the tab bar's height, so content under the translated
		// tabs is not covered. This is checked on every layout pass, and set only on a change, so
		// the layout does not trigger itself forever.
		if (params.height != owner.tabGroup.getHeight()) {
			params.height = owner.tabGroup.getHeight();
			owner.placeholderView.setLayoutParams(params);
		}
	}

}
