/*
 * Reverses the viewer's enter animation. It shrinks and moves the image back onto its origin
 * rectangle and fades the placeholder to 0 over 300 ms, then finishes the activity without a
 * transition. Without fitted bounds it finishes at once.
 */
package com.priletia.app;

import android.graphics.Rect;
import android.os.Build;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

class ExitAnimationTask
  implements Runnable
{
  final ImageViewerActivity activity;
  
  ExitAnimationTask(ImageViewerActivity imageViewerActivity) {
    activity = imageViewerActivity;
  }
  
  @Override
  public void run() {
    Rect rect = new Rect(activity.originRect);
    Rect newRect = ImageBoundsUtil.getFittedImageBounds(activity.imageView);
    if (newRect == null)
      activity.finish();
    else {
      // Same fit as on enter, so the image ends where it began.
      float scale = (float) newRect.width() / rect.width();
      if (rect.height() * scale > newRect.height())
        scale = (float) newRect.height() / rect.height();
      int deltaY = rect.top - newRect.top;
      int deltaX = rect.left - newRect.left;
      activity.placeholder.animate().alpha(0).setDuration(300)
        .setInterpolator(new AccelerateDecelerateInterpolator());
      ViewPropertyAnimator animator = activity.imageView.animate()
        .translationX(deltaX).translationY(deltaY).scaleY(1 / scale)
        .scaleX(1 / scale).setDuration(300)
        .setInterpolator(new AccelerateDecelerateInterpolator());
      // withEndAction exists from Jelly Bean on; older releases use an animator listener for the
      // same finish step.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        animator.withEndAction(new ExitFinishRunnable(this));
      else
        animator.setListener(new ExitAnimatorListener(this));
    }
  }
}
