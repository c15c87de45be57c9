/*
 * A ScrollView that reports to an optional GalleryListener. Every scroll change passes the new top
 * offset, and touch down and up or cancel are signalled before normal scrolling handles the event.
 * With no listener set it behaves as a plain ScrollView.
 */
package com.priletia.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

	private GalleryListener scrollCallbacks;
	
	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (scrollCallbacks != null) {
			// A finger down reports onDownMotionEvent, and lifting or cancelling reports
			// onUpOrCancelMotionEvent. The event still reaches ScrollView either way.
			switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				scrollCallbacks.onDownMotionEvent();
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				scrollCallbacks.onUpOrCancelMotionEvent();
				break;
			}
		}
		return super.onTouchEvent(ev);
	}

	public void setCallbacks(GalleryListener callbacks) {
		scrollCallbacks = callbacks;
	}

	/**
	 * Declared public here, so code outside the view can call it. The value is ScrollView's own.
	 */
	@Override
	public int computeVerticalScrollRange() {
		return super.computeVerticalScrollRange();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollCallbacks != null) {
			scrollCallbacks.onScrollChanged(t);
		}
	}

}
