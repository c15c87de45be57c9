package com.priletia.app;

/**
 * Callbacks a gallery reports to its host: a selected index, a reset and completion.
 */
public interface GalleryListener
{
	void onSelect(final int index);
	void onReset();
	void onFinish();
}
