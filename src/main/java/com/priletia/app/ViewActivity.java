/*
 * Opens with Up navigation in the action bar and a single TripDetailFragment placed in the main
 * layout's container. The update dialog buttons use the server address and force flag that
 * Application holds.
 */
package com.priletia.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

/**
 * Hosts TripDetailFragment for the view in the "id" extra and shows the same update dialog as
 * MainActivity.
 */
public class ViewActivity extends BaseActivity implements UpdateDialogListener {

	@Override
	public void onPositiveClick() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
    	intent.setData(Uri.parse(Application.getInstance().getServerUrl()));
    	startActivity(intent);
	}

	@Override
	public void onNegativeClick() {
		// Declining a mandatory update closes this screen. Declining an optional one does nothing
		// here.
		if (Application.getInstance().isForceUpdate()) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		FragmentManager manager = getFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// A missing "id" extra gives view id 0.
		TripDetailFragment fragment = new TripDetailFragment(getIntent().getIntExtra("id", 0));
		transaction.replace(R.id.container, fragment);
		transaction.commit();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Up behaves like Back and returns to whichever screen started this one.
		case android.R.id.home:
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every resume during a mandatory update replaces any update dialog already shown with a
		// new mandatory one, so the dialog returns after the user leaves and comes back.
		if (Application.getInstance().isForceUpdate()) {
			FragmentManager fm = getFragmentManager();
    		FragmentTransaction transaction = fm.beginTransaction();
			Fragment fragment = fm.findFragmentByTag("update");
			if (fragment != null) {
				transaction.remove(fragment);
			}
			transaction.addToBackStack(null);
            UpdateDialogFragment newFragment = new UpdateDialogFragment(true);
            newFragment.show(transaction, "update");
		}
	}

}
