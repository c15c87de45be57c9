package com.priletia.app;

/**
 * Callbacks a scroll view reports to its host: a new scroll offset, and a touch going down and
 * going up or being cancelled.
 */
public interface GalleryListener
{
	void onScrollChanged(final int scrollY);
	void onUpOrCancelMotionEvent();
	void onDownMotionEvent();
}
