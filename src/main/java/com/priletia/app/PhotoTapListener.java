package com.priletia.app;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Tap handler for the zoomable viewer.
 */
class PhotoTapListener
  implements PhotoViewAttacher.OnViewTapListener
{
  final ImageViewerActivity activity;
  
  PhotoTapListener(ImageViewerActivity imageViewerActivity) {
    activity = imageViewerActivity;
  }
  
  @Override
  public void onViewTap(View view, float x, float y) {
    // Above scale 1, a tap sets the scale back to 1. Otherwise, a tap acts as Back.
    if (activity.imageView.getScale() > 1) {
      activity.imageView.setScale(1,
          true);
    } else
      activity.onBackPressed();
  }
}
