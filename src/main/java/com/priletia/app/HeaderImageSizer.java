/*
 * Resizes the header image after each layout pass so its height keeps the loaded drawable's aspect
 * ratio at the view's current width. It runs as a global layout listener and does nothing until a
 * drawable is present; ImageLoadListener requests a new layout when the image arrives, which
 * triggers this check.
 */
package com.priletia.app;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

class HeaderImageSizer implements ViewTreeObserver.OnGlobalLayoutListener {
	final TripDetailFragment2 fragment;
	private final ImageView imageView;

	HeaderImageSizer(TripDetailFragment2 fragment, ImageView imageView) {
		this.fragment = fragment;
		this.imageView = imageView;
	}

	@Override
	public void onGlobalLayout() {
		Drawable d = imageView.getDrawable();
		if (d != null) {
			// Height that keeps the drawable's aspect ratio at the current width
			int height = (int) ((long) imageView.getWidth()
					* d.getIntrinsicHeight() / d.getIntrinsicWidth());
			// For example, a width of 1080 and a 600x400 drawable give 1080*400/600 = 720; the
			// long cast keeps the product from overflowing int. Layout params change only when the
			// height differs, because setting them requests another layout and this listener fires
			// again.
			if (imageView.getHeight() != height) {
				ViewGroup.LayoutParams layoutParams = imageView
						.getLayoutParams();
				layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
				layoutParams.height = height;
				imageView.setLayoutParams(layoutParams);
			}
		}
	}
}
