/*
 * Runs once before the image viewer's first draw to grow the image from its origin rectangle to
 * its fitted on-screen bounds, while fading the placeholder in to 0.6 alpha over 300 ms. Without
 * an origin rectangle or fitted bounds, the placeholder is set to 0.6 at once and the image
 * appears in place.
 */
package com.priletia.app;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;

class EnterAnimationListener
  implements ViewTreeObserver.OnPreDrawListener
{
  final ImageViewerActivity activity;
  
  EnterAnimationListener(ImageViewerActivity imageViewerActivity) {
    activity = imageViewerActivity;
  }
  
  @Override
  public boolean onPreDraw() {
    // Removed first so later frames don't restart the animation.
    activity.imageView.getViewTreeObserver().removeOnPreDrawListener(
        this);
    if (activity.originRect == null) {
      activity.placeholder.setAlpha(0.6f);
      return true;
    }
    Rect oldRect = new Rect(activity.originRect);
    Rect newRect = ImageBoundsUtil.getFittedImageBounds(activity.imageView);
    if (newRect == null) {
      activity.placeholder.setAlpha(0.6f);
      return true;
    }
    // scale fits the origin rectangle inside the fitted bounds: origin 100x50 and fitted 400x300
    // give 4, since 50x4=200 fits in 300. The image starts at 1/4 size, shifted by the gap between
    // the two top-left corners, and animates back to scale 1 with no offset.
    float scale = (float) newRect.width() / oldRect.width();
    if (oldRect.height() * scale > newRect.height())
      scale = (float) newRect.height() / oldRect.height();
    int deltaY = oldRect.top - newRect.top;
    int deltaX = oldRect.left - newRect.left;
    activity.placeholder.setAlpha(0f);
    activity.placeholder.animate().alpha(0.6f).setDuration(300)
      .setInterpolator(new AccelerateDecelerateInterpolator());
    // The pivot sits at half the gap between the view and the fitted image on each axis, which is
    // the fitted image's corner when it is centred in the view.
    activity.imageView.setPivotY(
      (activity.imageView.getHeight() - newRect
        .height()) / 2);
    activity.imageView.setPivotX(
      (activity.imageView.getWidth() - newRect
        .width()) / 2);
    activity.imageView.setScaleX(1 / scale);
    activity.imageView.setScaleY(1 / scale);
    activity.imageView.setTranslationX(deltaX);
    activity.imageView.setTranslationY(deltaY);
    activity.imageView.animate().translationX(0).translationY(0)
      .scaleX(1).scaleY(1).setDuration(300)
      .setInterpolator(new AccelerateDecelerateInterpolator());
    // Returning true lets this frame draw with the starting transform.
    return true;
  }
}
