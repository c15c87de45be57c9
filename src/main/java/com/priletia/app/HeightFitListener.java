/*
 * Keeps the quotation image at full width, with a height that matches its drawable's aspect ratio,
 * rechecked after each layout pass.
 */
package com.priletia.app;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class HeightFitListener
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  final DetailLoadTask2 task;
  
  HeightFitListener(DetailLoadTask2 detailLoadTask) {
    task = detailLoadTask;
  }
  
  @Override
  public void onGlobalLayout() {
    Drawable drawable = task.fragment.quotationImage.getDrawable();
    if (drawable != null) {
      // The long cast keeps width times intrinsic height from overflowing int; width 1080 and an
      // 800x600 drawable give 810.
      int height = (int) ((long) task.fragment.quotationImage.getWidth()
        * drawable.getIntrinsicHeight() / drawable
          .getIntrinsicWidth());
      // Params are set only on change, since setting them starts another layout and another call.
      if (task.fragment.quotationImage.getHeight() != height) {
        ViewGroup.LayoutParams lp = task.fragment.quotationImage
          .getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = height;
        task.fragment.quotationImage.setLayoutParams(lp);
      }
    }
  }
}
