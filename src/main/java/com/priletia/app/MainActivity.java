/*
 * Home screen. It places a BriefFragment in the container and turns its callbacks into activity
 * starts for bus pickup, a category or a trip detail. On create, when Application reports it is
 * not ready, an UpdateCheckTask runs on the thread pool, and onDestroy cancels it if it is still
 * running. As UpdateDialogListener it opens the stored server address on the positive button and,
 * for a mandatory update, closes the activity on the negative one. onResume shows the mandatory
 * dialog again each time the screen returns.
 */
package com.priletia.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

public class MainActivity extends BaseActivity implements BriefCallbacks, UpdateDialogListener {

	private UpdateCheckTask updateTask;
	
	@Override
	public void onPickupClicked() {
		Intent intent = new Intent(this, BusPickupActivity.class);
		startActivity(intent);
	}

	/**
	 * Passes the id, title and image address to CategoryActivity under the extras "category",
	 * "title" and "image".
	 */
	private void startCategory(int categoryId, String name, String icon) {
		Intent intent = new Intent(this, CategoryActivity.class);
		intent.putExtra("category", categoryId);
		intent.putExtra("title", name);
		intent.putExtra("image", icon);
		startActivity(intent);
	}
	
	/**
	 * Each listed category id is paired with its header string and a fixed image address. An id
	 * not listed starts nothing.
	 */
	@Override
	public void onCategorySelected(int categoryId) {
		switch (categoryId) {
		case 28:
			startCategory(categoryId, getString(R.string.header_grid_hot), "http://api.tourhub.example/top-img/Top-1.jpg");
			break;
		case 23:
			startCategory(categoryId, getString(R.string.header_grid_europe), "http://api.tourhub.example/top-img/Top-2.jpg");
			break;
		case 15:
			startCategory(categoryId, getString(R.string.header_grid_usa), "http://api.tourhub.example/top-img/Top-4.jpg");
			break;
		case 24:
			startCategory(categoryId, getString(R.string.header_grid_asia), "http://api.tourhub.example/top-img/Top-5.jpg");
			break;
		case 25:
			startCategory(categoryId, getString(R.string.header_grid_china), "http://api.tourhub.example/top-img/Top-3.jpg");
			break;
		case 26:
			startCategory(categoryId, getString(R.string.header_grid_ship), "http://api.tourhub.example/top-img/Top-6.jpg");
			break;
		case 1:
			startCategory(categoryId, getString(R.string.header_grid_bus), "http://api.tourhub.example/top-img/Top-8.jpg");
			break;
		case 29:
			startCategory(categoryId, getString(R.string.header_grid_recommend), "http://api.tourhub.example/top-img/Top-7.jpg");
			break;			
		}
	}

	@Override
	public void onItemSelected(int tripId) {
		Intent intent = new Intent(this, DetailActivity.class);
		intent.putExtra("id", tripId);
		startActivity(intent);
	}

	@Override
	public void onPositiveClick() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
    	intent.setData(Uri.parse(Application.getInstance().getServerUrl()));
    	startActivity(intent);
	}

	@Override
	public void onNegativeClick() {
		if (Application.getInstance().isForceUpdate()) {
			finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		FragmentManager manager = getFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// replace runs on every create, so after recreation the restored fragment is swapped for a
		// fresh BriefFragment.
		transaction.replace(R.id.container, new BriefFragment());
		transaction.commit();
		
		// The update check runs only while Application is not ready.
		if (!Application.getInstance().isReady()) {
			if (updateTask != null) {
				updateTask.cancel(true);
				updateTask.cancelRequest();
			}
			updateTask = new UpdateCheckTask(this);
			updateTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only a RUNNING task is stopped. cancel(true) marks the task, and cancelRequest aborts
		// its HTTP request.
		if (updateTask != null && updateTask.getStatus() == AsyncTask.Status.RUNNING) {
			updateTask.cancel(true);
			updateTask.cancelRequest();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		switch (item.getItemId()) {
		// After AboutActivity is started, the return value still comes from super.
		case R.id.action_about:
			Intent intent = new Intent(this, AboutActivity.class);
			startActivity(intent);
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// While an update is mandatory, each resume removes any update dialog already shown and
		// shows a new one built with the mandatory flag. Declining it then finishes the activity
		// through onNegativeClick.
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
