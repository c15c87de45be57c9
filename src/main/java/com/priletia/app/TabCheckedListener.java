/*
 * Switches DetailFragment between its detail and routine sections when the checked tab changes.
 */
package com.priletia.app;

import android.view.View;
import android.widget.RadioGroup;

class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final DetailFragment owner;

	TabCheckedListener(DetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.radio_detail:
			owner.detailContainer.setVisibility(View.VISIBLE);
			owner.routinesContainer.setVisibility(View.GONE);
			// Scrolls back up to the placeholder top at most. With scrollY 900 and placeholder top
			// 400 it goes to 400, while scrollY 200 stays at 200.
			owner.scrollView.scrollTo(0, Math.min(owner.scrollView.getScrollY(), owner.placeholderView.getTop()));
			break;
		case R.id.radio_routines:
			owner.detailContainer.setVisibility(View.GONE);
			owner.routinesContainer.setVisibility(View.VISIBLE);
			owner.scrollView.scrollTo(0, Math.min(owner.scrollView.getScrollY(), owner.placeholderView.getTop()));
			break;
		}
	}

}
