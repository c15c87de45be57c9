/*
 * Sizes one gallery image to its row's height, with a width that matches its drawable's aspect
 * ratio, rechecked after each layout pass.
 */
package com.priletia.app;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

class WidthFitListener
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  private final ImageView imageView;
  final DetailLoadTask2 task;
  
  WidthFitListener(DetailLoadTask2 detailLoadTask, ImageView iv) {
    task = detailLoadTask;
    imageView = iv;
  }
  
  @Override
  public void onGlobalLayout() {
    Drawable drawable = imageView.getDrawable();
    if (drawable != null) {
      // Height 300 and an 800x600 drawable give width 400; the long cast avoids int overflow in
      // the product.
      int width = (int) ((long) imageView.getHeight()
        * drawable.getIntrinsicWidth() / drawable
          .getIntrinsicHeight());
      // Only a changed width is applied, since new params start another layout and another call.
      if (imageView.getWidth() != width) {
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = width;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        imageView.setLayoutParams(lp);
      }
    }
  }
}
