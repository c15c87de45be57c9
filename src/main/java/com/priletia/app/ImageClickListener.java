/*
 * Reports a tap on the quotation image: it measures the image's fitted bounds at that moment,
 * possibly null, and passes them with the image URL to the fragment's callbacks.
 */
package com.priletia.app;

import android.graphics.Rect;
import android.view.View;

class ImageClickListener
  implements View.OnClickListener
{
  final ImageLinkLoadListener listener;
  private final String url;
  
  ImageClickListener(ImageLinkLoadListener imageLinkLoadListener, String url) {
    listener = imageLinkLoadListener;
    this.url = url;
  }
  
  @Override
  public void onClick(View v) {
    Rect origin = ImageBoundsUtil.getFittedImageBounds(listener.task.fragment.quotationImage);
    listener.task.fragment.callbacks
      .onImageClicked(origin, url);
  }
}
