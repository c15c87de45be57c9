/*
 * Callbacks BriefFragment uses to report category, trip and pickup taps to its host.
 */
package com.priletia.app;

public interface BriefCallbacks {
  void onCategorySelected(int id);

  void onItemSelected(int id);

  void onPickupClicked();
}
