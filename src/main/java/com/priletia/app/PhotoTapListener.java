package com.priletia.app;

import android.view.View;

/**
 * Tap handler for the zoomable viewer.
 */
class PhotoTapListener
  implements b.a.a.a.k
{
  final ImageViewerActivity activity;
  
  PhotoTapListener(ImageViewerActivity imageViewerActivity) {
    activity = imageViewerActivity;
  }
  
  @Override
  public void a(View view, float x, float y) {
    // Above scale 1, a tap calls a with 1. Otherwise, a tap acts as Back.
    if (activity.imageView.getScale() > 1) {
      activity.imageView.a(1,
          true);
    } else
      activity.onBackPressed();
  }
}
