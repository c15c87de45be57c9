/*
 * Adapts a list of TripSummary entries for a StickyListHeadersListView. Every row has header id 0,
 * so all trips share one sticky header that shows headerTitle, or an empty view when that title is
 * empty. Rows come from the list_item layout, with their views cached in ItemHolder tags, images
 * fetched through the shared ImageLoader and prices formatted with at most two decimals. An empty
 * trip list still yields one hidden, disabled row; only real trip positions pass isEnabled, and
 * getItem returns null for any other position.
 */
package com.priletia.app;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priletia.app.model.TripSummary;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class TripListAdapter extends BaseAdapter implements
		StickyListHeadersAdapter {
	private final Context context;
	private final LayoutInflater inflater;
	private final String headerTitle;
	private final List<TripSummary> trips;
	private ImageLoader imageLoader;
	private DecimalFormat priceFormat;

	public TripListAdapter(Context context, String headerTitle,
			List<TripSummary> trips) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.headerTitle = headerTitle;
		if (trips == null) {
			trips = new ArrayList<TripSummary>();
		}

		this.trips = trips;
		imageLoader = ImageLoader.getInstance();
		// Uses the default locale with up to two fraction digits; in an English locale 1234.5
		// becomes 1,234.5 and 99.999 rounds to 100.
		priceFormat = new DecimalFormat();
		priceFormat.setMaximumFractionDigits(2);
	}

	@Override
	public long getHeaderId(int position) {
		// One id for every position, so a single header stays on top for the whole list.
		return 0;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderHolder holder;

		// With no title the header is a bare View, and a recycled one is returned unchanged.
		if (TextUtils.isEmpty(headerTitle)) {
			if (convertView == null) {
				convertView = new View(context);
			} else {
				return convertView;
			}
		} else {
			if (convertView != null) {
				// A recycled header carries the HeaderHolder that was set when it was inflated.
				holder = (HeaderHolder) convertView.getTag();
			} else {
				convertView = inflater.inflate(R.layout.list_header, parent,
						false);
				holder = new HeaderHolder(this);
				holder.headerText = (TextView) convertView
						.findViewById(R.id.text);
				convertView.setTag(holder);
			}

			if (holder != null) {
				if (TextUtils.isEmpty(headerTitle)) {
					holder.headerText.setText(R.string.app_name);
				} else {
					holder.headerText.setText(headerTitle);
				}
			}
		}

		return convertView;
	}

	@Override
	public boolean areAllItemsEnabled() {
		// False because the placeholder row of an empty list is disabled.
		return false;
	}

	@Override
	public int getCount() {
		// An empty list still reports one (hidden) row
		if (trips.isEmpty()) {
			// Position 0 then fails isEnabled, so getItem returns null and getView hides the row.
			return 1;
		}
		return trips.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions outside the trips, such as 0 in an empty list, return null rather than
		// throwing.
		if (!isEnabled(position)) {
			return null;
		}
		return trips.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder holder;

		if (convertView != null) {
			// A recycled row comes with the ItemHolder from its first inflation.
			holder = (ItemHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.list_item, parent, false);
			holder = new ItemHolder(this);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.priceView = (TextView) convertView.findViewById(R.id.price);
			holder.areaView = (TextView) convertView.findViewById(R.id.area);
			holder.daysView = (TextView) convertView.findViewById(R.id.days);
			convertView.setTag(holder);
		}

		if (!isEnabled(position)) {

			// A hidden row keeps its recycled contents; visibility is set back to VISIBLE when the
			// row next shows a real trip.
			convertView.setVisibility(View.GONE);
		} else {
			convertView.setVisibility(View.VISIBLE);
			TripSummary trip = trips.get(position);

			// The trip's image path goes through ApiRequests.normalizeImagePath and is appended to
			// the service host before loading.
			imageLoader.displayImage("http://service.tours.example"
					+ ApiRequests.normalizeImagePath(trip.getTripImageUrl()),
					holder.image);
			holder.nameView.setText(trip.getTripName());
			// The unit code and formatted price fill the list_item_price_from string, and the
			// result is parsed as HTML.
			holder.priceView.setText(Html.fromHtml(context.getString(R.string.list_item_price_from, trip.getUnitCode(), priceFormat.format(trip.getPrice()))));
			holder.areaView.setText(trip.getAreaName());
			// Converted explicitly because an int passed to setText would be taken as a string
			// resource id.
			holder.daysView.setText(String.valueOf(trip.getRoutineDays()));
		}
		return convertView;
	}

	@Override
	public boolean isEnabled(int position) {
		return position >= 0 && position < trips.size();
	}

}
