/*
 * Loads the child categories of TripDetailFragment2's category and turns them into action bar list
 * navigation. doInBackground fetches and parses the JSON through loadCategories on a worker
 * thread, and onPostExecute passes the list to showCategories on the UI thread. While a request
 * runs it is kept in request so cancelRequest can abort it, and the finally block clears it
 * afterwards.
 */
package com.priletia.app;

import android.app.ActionBar;
import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpUriRequest;

import com.google.gson.GsonBuilder;
import com.priletia.app.model.CategoryItem;

class DetailLoadTask extends AsyncTask<Void, Void, List<CategoryItem>> {

	final TripDetailFragment2 owner;

	private HttpUriRequest request = null;

	DetailLoadTask(TripDetailFragment2 owner) {
		this.owner = owner;
	}

	/**
	 * Returns null when there is no client, the status is not OK, reading fails, the task was
	 * cancelled or the JSON does not parse. An empty JSON array gives an empty list.
	 */
	protected List<CategoryItem> loadCategories(Void... params) {
		List<CategoryItem> items = null;
		AndroidHttpClient httpClient = Application.getInstance()
				.getHttpClient();
		String result = null;
		if (httpClient != null) {
			try {
				request = ApiRequests.buildCategoryRequest(owner.categoryId,
						0);
				HttpResponse response = httpClient.execute(request);
				StatusLine status = response.getStatusLine();
				if (status.getStatusCode() != HttpStatus.SC_OK) {
					// HttpResponse isn't fully consumed
					response.getEntity().getContent().close();
					throw new IOException(status.getReasonPhrase());
				}
				ByteArrayOutputStream ostream = new ByteArrayOutputStream();
				HttpEntity responseData = response.getEntity();
				responseData.writeTo(ostream);
				ostream.close();

				result = ostream.toString();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				cancelRequest();
			}
		}
		if (!isCancelled() && result != null) {
			try {
				items = new GsonBuilder().create().fromJson(result,
						new CategoryListTypeToken(this).getType());
			} catch (Exception e) {
			}
		}
		return items;
	}

	public void cancelRequest() {
		if (request != null) {
			request.abort();
			request = null;
		}
	}

	/**
	 * Keeps only items whose parent id equals the owner's category. For category 7 with entries
	 * (id 9, parent 7), (id 10, parent 7) and (id 11, parent 9), the navigation lists the title
	 * entry for 7, then 9 and 10. An empty result falls back to the plain title. A null result
	 * does the same and also shows loadOverlay.
	 */
	protected void showCategories(List<CategoryItem> items) {
		ActionBar actionBar = owner.getActivity().getActionBar();
		if (items != null) {
			// Iterator.remove lets entries be dropped while the list is walked.
			Iterator<CategoryItem> iterator = items.iterator();
			while (iterator.hasNext()) {
				CategoryItem item = iterator.next();
				if (item.getParentId() != owner.categoryId) {
					iterator.remove();
				}
			}			
		}
		if (items == null || items.isEmpty()) {
			if (items == null) {
				owner.loadOverlay.setVisibility(View.VISIBLE);
			}
			owner.categoryAdapter = null;
			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
			actionBar.setTitle(owner.title);
		} else {			
			// The first entry carries the category's own id and title and stands for the whole
			// category. owner receives the navigation selections.
			CategoryItem all = new CategoryItem();
			all.setId(owner.categoryId);
			all.setName(owner.title);
			items.add(0, all);
			owner.categoryAdapter = new CategoryAdapter(owner
					.getActivity(), items);
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
			actionBar.setListNavigationCallbacks(
					owner.categoryAdapter, owner);
		}
	}

	@Override
	protected List<CategoryItem> doInBackground(Void... params) {
		return loadCategories(params);
	}

	@Override
	protected void onPostExecute(List<CategoryItem> items) {
		showCategories(items);		
	}
}
