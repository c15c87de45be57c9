/*
 * Retry button handler that restarts the trip list load through BriefFragment.reloadData.
 */
package com.priletia.app;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
  final BriefFragment fragment;
  
  RetryClickListener(BriefFragment briefFragment) {
    fragment = briefFragment;
  }
  
  @Override
  public void onClick(View v) {
    fragment.reloadData();
  }
}
