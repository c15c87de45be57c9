package com.priletia.app;

/**
 * Contract the host activity must implement, checked in BriefFragment.onAttach.
 */
public abstract interface BriefCallbacks {
  public abstract void onCategorySelected(int id);

  public abstract void onItemSelected(int id);

  public abstract void onPickupClicked();
}
