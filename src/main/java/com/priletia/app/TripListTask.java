/*
 * Loads the trip list in the background and hands it to a BriefFragment's list view. fetchTrips
 * posts the trip list request, reads a 200 body and parses it with Gson into a list of
 * TripSummary. Network, status and parse failures and cancellation all give null. showTrips always
 * sets a new adapter, and makes the fragment's load overlay visible first when the result is null.
 * cancelRequest aborts an open request.
 */
package com.priletia.app;

import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;
import android.view.View;

import com.priletia.app.model.TripSummary;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpUriRequest;

class TripListTask extends AsyncTask<Void, Void, List<TripSummary>>
{
	final BriefFragment fragment;
	private HttpUriRequest request = null;
	
	TripListTask(final BriefFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	protected List<TripSummary> doInBackground(final Void... params)
	{
		return fetchTrips(params);
	}
	
	@Override
	protected void onPostExecute(final List<TripSummary> result)
	{
		showTrips(result);
	}
	
	protected List<TripSummary> fetchTrips(final Void... params)
	{
		List<TripSummary> result = null;
		final AndroidHttpClient client = Application.getInstance().getHttpClient();
		String content = null;
		if (client != null)
		{
			try
			{
				// Always asks for id 30 with lan 0.
				request = ApiRequests.buildTripListRequest(30, 0);
				final HttpResponse response = client.execute(request);
				final StatusLine status = response.getStatusLine();
				if (status.getStatusCode() == HttpStatus.SC_OK)
				{
					final ByteArrayOutputStream stream = new ByteArrayOutputStream();
					response.getEntity().writeTo(stream);
					stream.close();
					content = stream.toString();
				}
				else
				{
					response.getEntity().getContent().close();
					throw new IOException(status.getReasonPhrase());
				}
			}
			catch (final IOException e)
			{
				e.printStackTrace();
			}
			finally
			{
				cancelRequest();
			}
		}
		
		if (isCancelled())
		{
			return result;
		}
		
		if (content != null)
		{
			try
			{
				final Gson gson = new GsonBuilder().create();
				// The TypeToken subclass carries the generic list type, which Gson needs to build
				// TripSummary elements rather than plain maps.
				final TypeToken<List<TripSummary>> token = new TripListTypeToken(this);
				result = gson.fromJson(content, token.getType());
			}
			catch (final Exception e)
			{
				// an unparsable response leaves the result null
			}
		}
		
		return result;
	}
	
	public void cancelRequest()
	{
		if (request != null)
		{
			request.abort();
			request = null;
		}
	}
	
	protected void showTrips(final List<TripSummary> result)
	{
		if (result == null)
		{
			fragment.loadOverlay.setVisibility(View.VISIBLE);
		}
		
		// The adapter is created even for a null result, with the month header text.
		fragment.listView.setAdapter(new TripListAdapter(fragment.getActivity(),
				fragment.getString(R.string.list_header_month), result));
	}
}
