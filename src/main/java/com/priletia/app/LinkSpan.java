/*
 * Clickable span over one related view's name in the detail text; a tap passes that view's id to
 * the fragment's callbacks.
 */
package com.priletia.app;

import android.text.style.ClickableSpan;
import android.view.View;

import com.priletia.app.model.TripView;

class LinkSpan
  extends ClickableSpan
{
  private final TripView link;
  final DetailLoadTask2 task;
  
  LinkSpan(DetailLoadTask2 detailLoadTask, TripView tripView) {
    task = detailLoadTask;
    link = tripView;
  }
  
  @Override
  public void onClick(View widget) {
    task.fragment.callbacks.onTripViewClicked(link.getId());
  }
}
