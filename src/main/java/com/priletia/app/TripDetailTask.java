/*
 * Fetch failures, non-200 statuses, parse errors and a missing HTTP client all end as a null
 * result, which showDetail treats as the empty state with the retry overlay. A successful response
 * fills the text fields, a tappable link and an image gallery. The request field lets the fragment
 * abort a running fetch through cancelRequest.
 */
package com.priletia.app;

import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.priletia.app.model.AreaImage;
import com.priletia.app.model.AreaInfo;
import com.priletia.app.model.AreaResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * Loads one view's detail by fragment.viewId and fills the fragment's views. onPreExecute and
 * showDetail run on the main thread.
 */
class TripDetailTask extends AsyncTask<Void, Void, AreaResponse>
{
	final TripDetailFragment fragment;
	/**
	 * Set on the worker thread and cleared by cancelRequest, which the fragment can call from the
	 * main thread; null when no request is open.
	 */
	private HttpUriRequest request = null;
	
	TripDetailTask(final TripDetailFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	protected AreaResponse doInBackground(final Void... params)
	{
		return fetchDetail(params);
	}
	
	@Override
	protected void onPostExecute(final AreaResponse result)
	{
		showDetail(result);
	}
	
	@Override
	protected void onPreExecute()
	{
		fragment.emptyView.setVisibility(View.VISIBLE);
		fragment.contentView.setVisibility(View.GONE);
	}
	
	protected AreaResponse fetchDetail(final Void... params)
	{
		AreaResponse result = null;
		final AndroidHttpClient client = Application.getInstance().getHttpClient();
		String content = null;
		// Without a shared client the content stays null and so does the result.
		if (client != null)
		{
			try
			{
				request = ApiRequests.buildViewRequest(fragment.viewId, 0);
				final HttpResponse response = client.execute(request);
				final StatusLine status = response.getStatusLine();
				if (status.getStatusCode() == HttpStatus.SC_OK)
				{
					final ByteArrayOutputStream stream = new ByteArrayOutputStream();
					response.getEntity().writeTo(stream);
					stream.close();
					// toString decodes the bytes with the platform default charset.
					content = stream.toString();
				}
				else
				{
					// Closing the content releases the connection before the status error is
					// thrown and then logged below.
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
				// Runs on every path, so the field never keeps a request after the fetch ends.
				cancelRequest();
			}
		}
		
		// A cancelled task returns null without parsing, and AsyncTask does not pass it to
		// onPostExecute.
		if (isCancelled())
		{
			return result;
		}
		
		if (content != null)
		{
			try
			{
				final Gson gson = new GsonBuilder().create();
				result = gson.fromJson(content, AreaResponse.class);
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
	
	protected void showDetail(final AreaResponse result)
	{
		fragment.area = result;
		// A non-null response is expected to carry its view object, as detail is used without a
		// null check.
		if (fragment.area != null)
		{
			final AreaInfo detail = result.getView();
			// An empty or null view name falls back to the app name as the title.
			if (TextUtils.isEmpty(detail.getViewName()))
			{
				fragment.getActivity().getActionBar().setTitle(R.string.app_name);
			}
			else
			{
				fragment.getActivity().getActionBar().setTitle(detail.getViewName());
			}
			
			fragment.emptyView.setVisibility(View.GONE);
			fragment.contentView.setVisibility(View.VISIBLE);
			
			fragment.areaText.setText(detail.getAreaName());
			fragment.locationText.setText(detail.getLocalIntro());
			fragment.introText.setText(detail.getIntro());
			fragment.weatherText.setText(detail.getWeather());
			
			// Keeps the text the layout gave locationUrlText and turns all of it into one link to
			// the local URL; the movement method makes the link react to taps.
			final SpannableString spanString = new SpannableString(fragment.locationUrlText.getText());
			spanString.setSpan(new URLSpan(detail.getLocalUrl()), 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			fragment.locationUrlText.setText(spanString);
			fragment.locationUrlText.setMovementMethod(LinkMovementMethod.getInstance());
			
			if (fragment.area.getImages() == null || fragment.area.getImages().isEmpty())
			{
				fragment.galleryGroup.setVisibility(View.GONE);
			}
			else
			{
				fragment.galleryGroup.setVisibility(View.VISIBLE);
				
				// Template for the gallery images: wrap width and full height.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.MATCH_PARENT);
				final int padding = fragment.getResources().getDimensionPixelSize(R.dimen.detail_image_margin);
				boolean first = true;
				for (final AreaImage image : fragment.area.getImages())
				{
					final ImageView imageView = new ImageView(fragment.getActivity());
					// Each image starts at wrap width and full height, on a copy of lp of its own.
					// ImageSizeListener later sets its width from the aspect ratio.
					fragment.galleryContainer.addView(imageView, new LinearLayout.LayoutParams(lp));
					final String imageUrl = "http://service.tour-company-cn.example" + ApiRequests.normalizeImagePath(image.getImgUrl());
					
					fragment.imageLoader.displayImage(imageUrl, imageView, new ImageLoadedListener(this, imageView));
					
					imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ImageSizeListener(this, imageView));
					
					// After the first image, lp becomes a copy with a left margin, so three images
					// get margins of 0, padding and padding.
					if (first)
					{
						first = false;
						lp = new LinearLayout.LayoutParams((MarginLayoutParams) lp);
						lp.leftMargin = padding;
					}
				}
			}
		}
		else
		{
			// A failed load shows the overlay that loadDetail hid, resets the title and returns to
			// the empty state.
			fragment.loadingOverlay.setVisibility(View.VISIBLE);
			fragment.getActivity().getActionBar().setTitle(R.string.app_name);
			
			fragment.emptyView.setVisibility(View.VISIBLE);
			fragment.contentView.setVisibility(View.GONE);
		}
	}
}
