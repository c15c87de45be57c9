/*
 * Reloads the trip detail when the retry button is pressed; loadDetail first cancels any load
 * still running.
 */
package com.priletia.app;

import android.view.View;

class RetryClickListener2 implements View.OnClickListener
{
	final TripDetailFragment fragment;
	
	RetryClickListener2(final TripDetailFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(final View v)
	{
		fragment.loadDetail();
	}
}
