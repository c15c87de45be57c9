/*
 * Loads one trip's details for DetailFragment and fills the fragment's views with them.
 * onPreExecute shows the loading overlay and hides content. doInBackground fetches the trip over
 * the app's shared HTTP client and parses it with Gson. onPostExecute passes the result to
 * showDetail, which shows the error state on null and otherwise fills every section. The image,
 * link and layout listeners it creates keep this task to reach the fragment, so they act on
 * fragment fields after the task itself has finished.
 */
package com.priletia.app;

import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.priletia.app.model.TripDetail;
import com.priletia.app.model.TripDetailResponse;
import com.priletia.app.model.TripImage;
import com.priletia.app.model.TripRoutine;
import com.priletia.app.model.TripView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpUriRequest;

class DetailLoadTask2
  extends AsyncTask<Void, Void, TripDetailResponse>
{
  final DetailFragment fragment;
  /**
   * The in-flight request, kept so cancelRequest can abort a blocking execute; fetchDetail sets it
   * and clears it in finally.
   */
  private HttpUriRequest request = null;
  
  DetailLoadTask2(DetailFragment detailFragment) {
    fragment = detailFragment;
  }
  
  protected TripDetailResponse fetchDetail(Void... params) {
    AndroidHttpClient httpClient = Application.getInstance().getHttpClient();
    String result = null;
    // Without a client no request is made and result stays null, which leads to the error state.
    if (httpClient != null) {
      try {
        request = ApiRequests.buildTripRequest(fragment.tripId, 0);
        HttpResponse response = httpClient.execute(request);
        StatusLine status = response.getStatusLine();
        if (status.getStatusCode() == HttpStatus.SC_OK) {
          ByteArrayOutputStream resultStream = new ByteArrayOutputStream();
          response.getEntity().writeTo(resultStream);
          resultStream.close();
          result = resultStream.toString();
        } else {
          // A non-200 reply has its body closed and is turned into an IOException, so it takes the
          // same path as a network failure: logged, result null.
          response.getEntity().getContent().close();
          throw new IOException(status.getReasonPhrase());
        }
      } catch (IOException e) {
        e.printStackTrace();
      } finally {
        cancelRequest();
      }
    }
    TripDetailResponse tripDetailResponse = null;
    // A cancelled task skips parsing; an unparsable body is swallowed below and also yields null.
    if (!isCancelled() && result != null) {
      try {
        tripDetailResponse = new GsonBuilder().create().fromJson(
            result, TripDetailResponse.class);
      } catch (Exception exception) { /* empty */ }
    }
    return tripDetailResponse;
  }
  
  public void cancelRequest() {
    if (request != null) {
      request.abort();
      request = null;
    }
  }
  
  @SuppressWarnings("deprecation")
	protected void showDetail(TripDetailResponse result) {
    // Stored on the fragment first; the rest of this method reads the detail from there.
    fragment.detail = result;
    // Null, from a missing client, a failed fetch, a non-200 reply or a parse error, shows the
    // overlay and error view and hides content.
    if (fragment.detail == null) {
      fragment.errorView.setVisibility(View.VISIBLE);
      fragment.loadOverlay.setVisibility(View.VISIBLE);
      fragment.contentView.setVisibility(View.GONE);
    } else {
      TripDetail detail = fragment.detail.getTrip();
      if (TextUtils.isEmpty(detail.getTripName())) {
        fragment.tripNameText.setVisibility(View.GONE);
      } else {
        fragment.tripNameText.setVisibility(View.VISIBLE);
        fragment.tripNameText.setText(detail.getTripName());
      }
      fragment.loadOverlay.setVisibility(View.GONE);
      fragment.contentView.setVisibility(View.VISIBLE);
      fragment.areaNameText.setText(detail.getAreaName());
      // Related views become one line of clickable names joined by single spaces, e.g. "A B C".
      // Each name carries a LinkSpan, and LinkMovementMethod is what makes the spans react to
      // taps.
      if (fragment.detail.getViews() != null
          && !fragment.detail.getViews().isEmpty()) {
        fragment.viewsSection.setVisibility(View.VISIBLE);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        boolean firstLink = true;
        for (TripView link : fragment.detail.getViews()) {
          SpannableString ss = new SpannableString(link.getViewName());
          ss.setSpan(new LinkSpan(this, link), 0, ss.length(),
              Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          if (firstLink) firstLink = false;
          else ssb.append(' ');
          ssb.append(ss);
        }
        fragment.viewsText.setText(ssb);
        fragment.viewsText.setMovementMethod(LinkMovementMethod.getInstance());
      } else fragment.viewsSection.setVisibility(View.GONE);
      // The price is built once through the HTML string resource from the unit code and formatted
      // price, then shown in both price views.
      CharSequence price = Html.fromHtml(fragment.getString(
          R.string.list_item_price_from, detail.getUnitCode(),
          fragment.priceFormat.format(detail.getPrice())));
      fragment.priceText.setText(price);
      fragment.bottomPriceText.setText(price);
      // Each optional block below follows one rule: a null or empty value hides its whole section,
      // otherwise the section is shown with the text.
      if (TextUtils.isEmpty(detail.getBlackTitle())) {
        fragment.blackTitleSection.setVisibility(View.GONE);
      } else {
        fragment.blackTitleSection.setVisibility(View.VISIBLE);
        fragment.blackTitleText.setText(detail.getBlackTitle());
      }
      if (TextUtils.isEmpty(detail.getRedTitle())) {
        fragment.redTitleSection.setVisibility(View.GONE);
      } else {
        fragment.redTitleSection.setVisibility(View.VISIBLE);
        fragment.redTitleText.setText(detail.getRedTitle());
      }
      // days is numeric, so it is turned into a string; an int passed to setText would be read as
      // a resource id.
      fragment.daysText.setText(String.valueOf(detail.getDays()));
      fragment.fromAddrText.setText(detail.getFromAddr());
      fragment.toAddrText.setText(detail.getToAddr());
      fragment.shortIntroText.setText(detail.getShortIntro());
      fragment.introText.setText(detail.getIntro());
      if (TextUtils.isEmpty(detail.getNotInclude())) {
        fragment.notIncludeSection.setVisibility(View.GONE);
      } else {
        fragment.notIncludeSection.setVisibility(View.VISIBLE);
        fragment.notIncludeText.setText(detail.getNotInclude());
      }
      if (TextUtils.isEmpty(detail.getMustPay())) {
        fragment.mustPaySection.setVisibility(View.GONE);
      } else {
        fragment.mustPaySection.setVisibility(View.VISIBLE);
        fragment.mustPayText.setText(detail.getMustPay());
      }
      if (TextUtils.isEmpty(detail.getMatters())) {
        fragment.mattersSection.setVisibility(View.GONE);
      } else {
        fragment.mattersSection.setVisibility(View.VISIBLE);
        fragment.mattersText.setText(detail.getMatters());
      }
      if (TextUtils.isEmpty(detail.getNote())) {
        fragment.noteSection.setVisibility(View.GONE);
      } else {
        fragment.noteSection.setVisibility(View.VISIBLE);
        fragment.noteText.setText(detail.getNote());
      }
      // The quotation image loads from a fixed base address plus the normalized path. Its load
      // listener makes it tappable once loaded, and HeightFitListener sizes it to full width at
      // the image's aspect ratio.
      if (TextUtils.isEmpty(detail.getQuotationUrl())) {
        fragment.quotationImage.setVisibility(View.GONE);
      } else {
        fragment.quotationImage.setVisibility(View.VISIBLE);
        String url = "http://service.tours.example"
          + ApiRequests.normalizeImagePath(detail.getQuotationUrl());
        fragment.imageLoader.displayImage(
            url, fragment.quotationImage,
            new ImageLinkLoadListener(this, url));
        fragment.quotationImage.getViewTreeObserver()
        .addOnGlobalLayoutListener(
            new HeightFitListener(this));
      }
      if (fragment.detail.getImages() != null
          && !fragment.detail.getImages().isEmpty()) {
        fragment.imagesSection.setVisibility(View.VISIBLE);
        // Gallery images take the container's height and leave their width to WidthFitListener.
        // The first has no left margin and each later one gets indentPx, e.g. three images get
        // margins of 0, indent, indent.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.MATCH_PARENT);
        int indentPx = fragment.getResources()
            .getDimensionPixelSize(
                R.dimen.detail_image_margin);
        boolean firstImage = true;
        for (TripImage image : fragment.detail
            .getImages()) {
          String url = "http://service.tours.example"
            + ApiRequests.normalizeImagePath(image.getImgUrl());
          ImageView photoImage = new ImageView(
              fragment.getActivity());
          photoImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
          // addView keeps the params object it gets and WidthFitListener changes its width, so
          // each image gets a copy of its own.
          fragment.imagesContainer.addView(photoImage, new LinearLayout.LayoutParams(lp));
          // ImageRelayoutListener requests a layout after loading so WidthFitListener sees the
          // drawable.
          fragment.imageLoader.displayImage(url, photoImage,
              new ImageRelayoutListener(this,
                  photoImage));
          photoImage
          .getViewTreeObserver()
          .addOnGlobalLayoutListener(
              new WidthFitListener(this,
                  photoImage));
          if (firstImage) {
            firstImage = false;
            lp = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) lp);
            lp.leftMargin = indentPx;
          }
        }
      } else {
        fragment.imagesSection.setVisibility(View.GONE);
      }
      // Each routine row is inflated without attaching, then added at full width; its title comes
      // from routine_title_format with the day and routine name.
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT,
          LinearLayout.LayoutParams.WRAP_CONTENT);
      LayoutInflater layoutInflater = fragment.getActivity().getLayoutInflater();
      for (TripRoutine routine : fragment.detail.getRoutines()) {
        View routineView = layoutInflater.inflate(
            R.layout.view_routine, fragment.routinesContainer, false);
        fragment.routinesContainer.addView(routineView, lp);
        ((TextView) routineView.findViewById(R.id.title))
        .setText(fragment.getString(
            R.string.routine_title_format,
            routine.getDay(),
            routine.getRoutineName()));
        ((TextView) routineView.findViewById(R.id.content))
        .setText(routine.getDescription());
        // Note and hotel lines are hidden when empty, like the optional sections above.
        if (TextUtils.isEmpty(routine.getNote()))
          routineView.findViewById(R.id.note).setVisibility(
              View.GONE);
        else {
          routineView.findViewById(R.id.note).setVisibility(
              View.VISIBLE);
          ((TextView) routineView.findViewById(R.id.note))
          .setText(routine.getNote());
        }
        if (TextUtils.isEmpty(routine.getHotel()))
          routineView.findViewById(R.id.hotel).setVisibility(
              View.GONE);
        else {
          routineView.findViewById(R.id.hotel).setVisibility(
              View.VISIBLE);
          ((TextView) routineView.findViewById(R.id.hotel))
          .setText(routine.getHotel());
        }
      }
    }
  }
  
  @Override
protected TripDetailResponse doInBackground(Void... params) {
	return this.fetchDetail(params);
}
  
  @Override
protected void onPostExecute(TripDetailResponse result) {
	this.showDetail(result);
}
  
	@Override
  protected void onPreExecute() {
    // Runs on the UI thread before the fetch, so the overlay is up while loading.
    fragment.loadOverlay.setVisibility(View.VISIBLE);
    fragment.contentView.setVisibility(View.GONE);
  }
}
