/*
 * Pre-Jelly Bean end hook for the exit animation: finishes the viewer with no window transition,
 * so the shrink is the last thing seen.
 */
package com.priletia.app;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ExitAnimatorListener
  extends AnimatorListenerAdapter
{
  final ExitAnimationTask exit;
  
  ExitAnimatorListener(ExitAnimationTask exitAnimationTask) {
    exit = exitAnimationTask;
  }
  
  @Override
  public void onAnimationEnd(Animator animation) {
    exit.activity.finish();
    exit.activity.overridePendingTransition(0, 0);
  }
}
