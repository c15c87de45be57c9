package com.priletia.app;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.b.a.b.f.c;

/**
 * Requests a new layout of the header image, which triggers another HeaderImageSizer pass on the
 * new drawable.
 */
class ImageLoadListener extends c {
	final TripDetailFragment2 fragment;
	private final ImageView imageView;

	ImageLoadListener(TripDetailFragment2 fragment, ImageView imageView) {
		this.fragment = fragment;
		this.imageView = imageView;
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		imageView.requestLayout();
	}
}
