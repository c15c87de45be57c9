/*
 * Full-screen viewer for one image URL: a black view sits under a PhotoView, and the bitmap is
 * loaded synchronously in onCreate. Enter, tap and exit behaviour come from listener and task
 * objects that are given this activity.
 */
package com.priletia.app;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import uk.co.senab.photoview.PhotoView;

public class ImageViewerActivity extends BaseActivity {

	View placeholder;
	PhotoView imageView;
	Rect originRect;

	private boolean exiting;

	@Override
	public void onBackPressed() {
		if (!exiting) {
			// Only the first back press acts; later ones return at once. Without an origin rect
			// the activity closes normally; with one, ExitAnimationTask is posted to the image
			// view.
			exiting = true;
		} else {
			return;
		}

		if (originRect == null) {
			super.onBackPressed();
		} else {
			imageView.post(new ExitAnimationTask(this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().hide();

		FrameLayout layout = new FrameLayout(this);
		placeholder = new View(this);
		imageView = new PhotoView(this);
		layout.addView(placeholder);
		layout.addView(imageView);

		Bundle bundle = getIntent().getExtras();
		String url = bundle.getString("url");
		originRect = bundle.getParcelable("rect");

		placeholder.setBackgroundColor(Color.BLACK);
        Bitmap bitmap = ImageLoader.getInstance().loadImageSync(url);
        if (bitmap != null) {
            // When either side is above 2000 pixels, e.g. 2400×1200, the view draws through a
            // software layer.
            if (bitmap.getWidth() > 2000 || bitmap.getHeight() > 2000) {
                imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            imageView.setImageBitmap(bitmap);
        }

		imageView.getViewTreeObserver().addOnPreDrawListener(new EnterAnimationListener(this));
		imageView.setOnViewTapListener(new PhotoTapListener(this));
		setContentView(layout);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		imageView.setImageDrawable(null);
	}
}
