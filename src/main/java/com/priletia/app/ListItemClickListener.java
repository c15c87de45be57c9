package com.priletia.app;

import android.view.View;
import android.widget.AdapterView;

import com.priletia.app.model.TripSummary;

class ListItemClickListener implements AdapterView.OnItemClickListener {
  final BriefFragment fragment;
  
  ListItemClickListener(BriefFragment briefFragment) {
    fragment = briefFragment;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // Positions for which getItemAtPosition returns null are ignored. Otherwise, the trip id goes to the host.
    TripSummary trip = (TripSummary) fragment.listView.getItemAtPosition(position);
    if (trip != null)
      fragment.listener.onItemSelected(
          trip.getId());
  }
}
