/*
 * Screen that shows AboutFragment and carries out its requests: opening a website, the dialer, an
 * email app, or the QR code image in ImageViewerActivity. It also drives the update flow. onResume
 * shows an UpdateDialogFragment when Application reports a forced update, and the dialog's buttons
 * open the server URL or close the screen. The task field holds the last ContentLoadTask, so it
 * can be cancelled when it is replaced or the activity is destroyed.
 */
package com.priletia.app;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;

public class AboutActivity extends BaseActivity implements UpdateDialogListener, AboutListener {

	private ContentLoadTask task;

	@Override
	public void onUpdateRequested() {
		// A load starts only while Application is not ready, and any earlier task is cancelled
		// first so the new request replaces it.
		if (!Application.getInstance().isReady()) {
			if (task != null) {
				task.cancel(true);
				task.cancelRequest();
			}
			task = new ContentLoadTask(this);
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	@Override
	public void onWebsiteRequested(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		this.startActivity(intent);
	}

	@Override
	public void onQrCodeRequested() {
		Intent qrIntent = new Intent(this, ImageViewerActivity.class);
		// No rect extra is passed, so the viewer's originRect is null and back closes it without
		// posting the exit task.
		qrIntent.putExtra("url", "drawable://" + R.drawable.qrcode);
		qrIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		this.startActivity(qrIntent);
	}

	@Override
	public void onPhoneRequested(String phone) {
		Intent intent = new Intent(Intent.ACTION_DIAL);
		intent.setData(Uri.parse("tel:" + phone));
		startActivity(intent);
	}

	@Override
	public void onPositiveClick() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(Application.getInstance().getServerUrl()));
		this.startActivity(intent);
	}

	@Override
	public void onEmailRequested(String email) {
		this.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null)));
	}

	@Override
	public void onNegativeClick() {
		// Only a forced update closes the screen when the dialog is declined.
		if (Application.getInstance().isForceUpdate()) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.container, new AboutFragment(), "about");
		fragmentTransaction.commit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
			task.cancel(true);
			task.cancelRequest();
		}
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
			// Any earlier dialog tagged update is removed in the same transaction, so resuming
			// does not stack a second one.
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
