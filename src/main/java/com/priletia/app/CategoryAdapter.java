/*
 * Supplies CategoryItem entries to a list or spinner as single-line rows showing each category's
 * name. A null list is replaced with an empty one, item ids are the positions, and getView
 * inflates a row only when no recycled view is given. TripDetailFragment2 reads items back through
 * getItem by navigation index.
 */
package com.priletia.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priletia.app.model.CategoryItem;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final List<CategoryItem> categories;

	public CategoryAdapter(Context context, List<CategoryItem> items) {
		super();
		inflater = LayoutInflater.from(context);
		if (items == null) {
			items = new ArrayList<CategoryItem>();
		}
		categories = items;
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		// An index outside the list throws; callers pass positions within getCount.
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		TextView text1 = (TextView) convertView.findViewById(android.R.id.text1);
		CategoryItem item = (CategoryItem) getItem(position);
		text1.setText(item.getName());
		return convertView;
	}
}
