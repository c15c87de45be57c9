/*
 * Shows a list of ActionItem entries as single-line Android rows. The constructor replaces a null
 * list with an empty one, so getCount and getItem never see null, and each item's id is its
 * position. getView reuses a recycled row when one is given and sets the row's text from the
 * item's action type.
 */
package com.priletia.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ActionAdapter extends BaseAdapter {
	private final Context context;
	private final LayoutInflater inflater;
	private final List<ActionItem> items;

	public ActionAdapter(Context context, List<ActionItem> items) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		// A null list becomes an empty list, so the adapter shows no rows instead of failing in
		// getCount.
		if (items == null) {
			items = new ArrayList<ActionItem>();
		}
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_list_item_1,
					parent, false);
		}
		TextView text1 = (TextView) convertView.findViewById(android.R.id.text1);
		ActionItem item = (ActionItem) getItem(position);
		
		// 1 = phone call, 2 = e-mail
		switch (item.getActionType()) {
			case 1 :
				// The label resource is resolved to text first, then passed with the item's value
				// as the two format arguments of the call message.
				text1.setText(context.getString(R.string.book_call_message,
						context.getString(item.getLabelResId()), item.getValue()));
				break;
			case 2 :
				text1.setText(R.string.action_send_email);
				break;
		}
		return convertView;
	}
}
