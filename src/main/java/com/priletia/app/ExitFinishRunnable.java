/*
 * End action for the exit animation on Jelly Bean and later; finishes the viewer with no window
 * transition.
 */
package com.priletia.app;

class ExitFinishRunnable
  implements Runnable
{
  final ExitAnimationTask exit;
  
  ExitFinishRunnable(ExitAnimationTask exitAnimationTask) {
    exit = exitAnimationTask;
  }
  
  @Override
  public void run() {
    exit.activity.finish();
    exit.activity.overridePendingTransition(0, 0);
  }
}
