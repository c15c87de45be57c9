/*
 * After a gallery image loads, requests a layout of that image so its WidthFitListener recomputes
 * the width from the loaded drawable's aspect ratio.
 */
package com.priletia.app;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageRelayoutListener
  extends SimpleImageLoadingListener
{
  private final ImageView imageView;
  final DetailLoadTask2 task;
  
  ImageRelayoutListener(DetailLoadTask2 detailLoadTask, ImageView iv) {
    task = detailLoadTask;
    imageView = iv;
  }
  
  @Override
  public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    imageView.requestLayout();
  }
}
