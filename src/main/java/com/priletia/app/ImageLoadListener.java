/*
 * When the image loader finishes the header image, asks the image view for a new layout, so the
 * global layout listener HeaderImageSizer recomputes the height for the new drawable.
 */
package com.priletia.app;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageLoadListener extends SimpleImageLoadingListener {
	final TripDetailFragment2 fragment;
	private final ImageView imageView;

	ImageLoadListener(TripDetailFragment2 fragment, ImageView imageView) {
		this.fragment = fragment;
		this.imageView = imageView;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		imageView.requestLayout();
	}
}
