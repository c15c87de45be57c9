/*
 * After the image loader finishes a gallery image, asks that image view for a new layout pass.
 */
package com.priletia.app;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageLoadedListener extends SimpleImageLoadingListener
{
	private final ImageView imageView;
	final TripDetailTask task;
	
	ImageLoadedListener(final TripDetailTask task, final ImageView imageView)
	{
		this.task = task;
		this.imageView = imageView;
	}
	
	@Override
	public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage)
	{
		// The new layout fires the ImageSizeListener registered on the same view, which can then
		// size the view from the loaded drawable's proportions.
		imageView.requestLayout();
	}
}
