/*
 * Keeps a gallery image's width matched to its drawable's aspect ratio at the view's current
 * height, checking again on each global layout.
 */
package com.priletia.app;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

class ImageSizeListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	private final ImageView imageView;
	final TripDetailTask task;
	
	ImageSizeListener(final TripDetailTask task, final ImageView imageView)
	{
		this.task = task;
		this.imageView = imageView;
	}
	
	@Override
	public void onGlobalLayout()
	{
		final Drawable drawable = imageView.getDrawable();
		if (drawable != null)
		{
			// The long cast keeps height times intrinsic width from overflowing int; height 300
			// and an 800x600 drawable give 300*800/600 = 400.
			final int width = (int) (imageView.getHeight() * (long) drawable.getIntrinsicWidth() / drawable
					.getIntrinsicHeight());
			// Layout params change only when the width differs, so the layout this triggers finds
			// a match and leaves them alone.
			if (imageView.getWidth() != width)
			{
				final LayoutParams lp = imageView.getLayoutParams();
				lp.width = width;
				lp.height = LayoutParams.MATCH_PARENT;
				imageView.setLayoutParams(lp);
			}
		}
	}
}
