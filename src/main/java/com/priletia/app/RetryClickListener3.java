/*
 * Restarts the trip detail load on every click through DetailFragment.loadDetail.
 */
package com.priletia.app;

import android.view.View;

class RetryClickListener3 implements View.OnClickListener {

	final DetailFragment owner;

	RetryClickListener3(DetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.loadDetail();
	}

}
