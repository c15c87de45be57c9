/*
 * When the quotation image finishes loading, requests a layout so HeightFitListener sizes the view
 * from the new drawable, and only then makes the image tappable.
 */
package com.priletia.app;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageLinkLoadListener
  extends SimpleImageLoadingListener
{
  private final String url;
  final DetailLoadTask2 task;
  
  ImageLinkLoadListener(DetailLoadTask2 detailLoadTask, String url) {
    task = detailLoadTask;
    this.url = url;
  }
  
  @Override
  public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    task.fragment.quotationImage.requestLayout();
    task.fragment.quotationImage.setOnClickListener(new ImageClickListener(
        this, url));
  }
}
