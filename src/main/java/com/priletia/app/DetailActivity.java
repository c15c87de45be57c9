/*
 * Screen for one trip: it hosts DetailFragment for the id extra and carries out its requests.
 * These include opening ViewActivity, showing a booking ContactDialogFragment, opening a tapped
 * image full-screen, dialing a number and writing an email. The imageOpening flag is set when the
 * viewer launches and cleared in onActivityResult for request code 1, so a second tap before the
 * viewer returns does nothing. It also shows the forced-update dialog on resume.
 */
package com.priletia.app;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

public class DetailActivity extends BaseActivity implements DetailListener, UpdateDialogListener, ContactListener {
	private boolean imageOpening;

	@Override
	public void onTripViewClicked(int id) {
		Intent intent = new Intent(this, ViewActivity.class);
		intent.putExtra("id", id);
		startActivity(intent);
	}

	@Override
	public void onBookRequested(int tripId, String loadedTripId) {
		// Any earlier dialog tagged book is removed in the same transaction before the new one for
		// loadedTripId is shown.
		FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
		Fragment prev = getFragmentManager().findFragmentByTag("book");
		if (prev != null) {
			fragmentTransaction.remove(prev);
		}
		fragmentTransaction.addToBackStack(null);

		ContactDialogFragment fragment = new ContactDialogFragment(loadedTripId);
		fragment.show(fragmentTransaction, "book");
	}

	@Override
	public void onImageClicked(Rect rect, String url) {
		if (!imageOpening) {
			imageOpening = true;
		} else {
			return;
		}

		Intent intent = new Intent(this, ImageViewerActivity.class);
		intent.putExtra("url", url);
		// The tapped image's rect reaches the viewer as originRect; being non-null, it makes the
		// viewer's back press post ExitAnimationTask instead of closing directly.
		intent.putExtra("rect", rect);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		this.startActivityForResult(intent, 1);
	}

	@Override
	public void dialNumber(String phone) {
		// ACTION_DIAL only fills in the dialer, so no call is placed without the user.
		Intent intent = new Intent(Intent.ACTION_DIAL);
		intent.setData(Uri.parse("tel:" + phone));
		startActivity(intent);
	}

	@Override
	public void sendEmail(String email, String subject) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
		// The subject goes in EXTRA_SUBJECT, while the mailto URI carries just the address.
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		startActivity(intent);
	}

	@Override
	public void onPositiveClick() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(Application.getInstance().getServerUrl()));
		this.startActivity(intent);
	}

	@Override
	public void onNegativeClick() {
		if (Application.getInstance().isForceUpdate()) {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			imageOpening = false;
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.container, new DetailFragment(getIntent().getIntExtra("id", 0)));
		fragmentTransaction.commit();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			this.onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (Application.getInstance().isForceUpdate()) {
			FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
			Fragment prev = getFragmentManager().findFragmentByTag("update");
			if (prev != null) {
				fragmentTransaction.remove(prev);
			}
			fragmentTransaction.addToBackStack(null);

			UpdateDialogFragment fragment = new UpdateDialogFragment(true);
			fragment.show(fragmentTransaction, "update");
		}
	}
}
