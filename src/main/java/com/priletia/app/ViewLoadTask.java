/*
 * Loads the trip list for TripDetailFragment2's category and puts it in the fragment's list view.
 * loadItems runs on the worker thread through doInBackground, fetching the response and parsing it
 * with Gson into TripSummary objects. showItems runs on the UI thread through onPostExecute.
 * cancelRequest aborts the stored request and is also called in the finally block, so request is
 * null after each download.
 */
package com.priletia.app;

import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpUriRequest;

import com.google.gson.GsonBuilder;
import com.priletia.app.model.TripSummary;

class ViewLoadTask extends AsyncTask<Void, Void, List<TripSummary>> {

	final TripDetailFragment2 owner;

	private HttpUriRequest request = null;

	ViewLoadTask(TripDetailFragment2 owner) {
		this.owner = owner;
	}

	/**
	 * Returns null for a missing client, a non-OK status, an I/O failure, cancellation or
	 * unparsable JSON. The response text is decoded with the platform default charset.
	 */
	protected List<TripSummary> loadItems(Void... params) {
		List<TripSummary> items = null;
		AndroidHttpClient httpClient = Application.getInstance()
				.getHttpClient();
		String result = null;
		if (httpClient != null) {
			try {
				request = ApiRequests.buildTripListRequest(owner.categoryId,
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
						new ItemListTypeToken(this).getType());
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
	 * A null list also shows loadOverlay. A new TripListAdapter is set for every result, null
	 * included, and it replaces whatever the list showed before.
	 */
	protected void showItems(List<TripSummary> items) {
		if (items == null) {
			owner.loadOverlay.setVisibility(View.VISIBLE);
		}
		TripListAdapter adapter = new TripListAdapter(owner
				.getActivity(), null, items);
		owner.listView.setAdapter(adapter);
	}

	@Override
	protected List<TripSummary> doInBackground(Void... params) {
		return loadItems(params);
	}

	@Override
	protected void onPostExecute(List<TripSummary> items) {
		showItems(items);		
	}
}
