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
		// tabs is not covered. This repeats on every layout pass.
		params.height = owner.tabGroup.getHeight();
		owner.placeholderView.setLayoutParams(params);
	}

}
