package com.priletia.app;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageBoundsUtil
{
	/**
	 * Returns the visible on-screen rectangle where the bitmap is drawn, scaled to fit and centred
	 * in the view. Returns null when the drawable is not a BitmapDrawable.
	 */
	public static Rect getFittedImageBounds(final ImageView view)
	{
		final Drawable drawable = view.getDrawable();
		
		Bitmap bitmap = null;
		if (drawable instanceof BitmapDrawable)
		{
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        }
		
		final Rect bounds = new Rect();
		// When none of the view is visible, falls back to the whole view at its screen position.
		if (!view.getGlobalVisibleRect(bounds))
		{
			final int[] screenOffset = new int[2];
            view.getLocationOnScreen(screenOffset);
            bounds.left = screenOffset[0];
            bounds.top = screenOffset[1];
            bounds.right = bounds.left + view.getWidth();
            bounds.bottom = bounds.top + view.getHeight();
		}
		
		if (bitmap != null)
		{
            final int width = bitmap.getWidth();
            final int height = bitmap.getHeight();
            
            final int viewWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
            final int viewHeight = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
            
            final float horZoom = (float) viewWidth / width;
            final float verZoom = (float) viewHeight / height;
            // The smaller scale makes the bitmap fit in both directions. Example: an 800×400
            // bitmap in a 400×300 area gives 0.5 and 0.75, so 0.5 is used, the fit is 400×200 and
            // yOffset is 50.
            final float zoom = horZoom > verZoom ? verZoom : horZoom;
            
            final int fitWidth = (int) (zoom * width);
            final int fitHeight = (int) (zoom * height);
            
            final int xOffset = (viewWidth - fitWidth) / 2;
            final int yOffset = (viewHeight - fitHeight) / 2;
            
            // Places the fitted bitmap at the whole view's position in its window, then keeps the
            // part of it inside the visible rectangle.
            final int[] viewOffset = new int[2];
            view.getLocationInWindow(viewOffset);
            final int left = viewOffset[0] + view.getPaddingLeft() + xOffset;
            final int top = viewOffset[1] + view.getPaddingTop() + yOffset;
            bounds.intersect(left, top, left + fitWidth, top + fitHeight);
        }
		
		// without a bitmap the image bounds are unknown
		return bitmap != null ? bounds : null;
	}
}
