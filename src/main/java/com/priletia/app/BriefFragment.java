/*
 * Shows a sticky-header list of trips under a header grid of category tiles, and reports taps to
 * the host activity through BriefCallbacks. onAttach takes the host as listener. onCreateView
 * inflates the views and the header. onViewCreated adds the header and wires each tile to onClick.
 * onActivityCreated sets the adapter and item listener and starts the first load. A TripListTask
 * does the loading, and reloadData and onDestroy both abort and cancel an unfinished one.
 */
package com.priletia.app;

import android.app.Activity;
import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class BriefFragment extends Fragment implements
		View.OnClickListener {

	/**
	 * The running load, kept so a new load or onDestroy can abort its request and cancel it; null
	 * after cancelling.
	 */
	private TripListTask loadTask;
	private View headerView;
	private Button retryButton;
	View loadOverlay;
	StickyListHeadersListView listView;
	BriefCallbacks listener;

	/**
	 * Hides the overlay, then aborts and cancels any unfinished task so a retry never leaves two
	 * loads started here running. The new task runs on the thread pool instead of the default
	 * serial executor, so it isn't queued behind other AsyncTasks.
	 */
	final void reloadData() {
		loadOverlay.setVisibility(View.GONE);
		if ((loadTask != null) && (loadTask.getStatus() != AsyncTask.Status.FINISHED)) {
			loadTask.cancelRequest();
			loadTask.cancel(true);
			loadTask = null;
		}

		loadTask = new TripListTask(this);
		loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		listView.setAdapter(new TripListAdapter(getActivity(),
				getString(R.string.list_header_month), null));
		listView.setOnItemClickListener(new ListItemClickListener(this));

		reloadData();

		retryButton.setOnClickListener(new RetryClickListener(this));
	}

	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A host that doesn't implement BriefCallbacks is rejected with a ClassCastException
		// naming the host.
		try {
			listener = ((BriefCallbacks) activity);
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}

	public void onClick(View v) {
		// -1 means no category: the pickup tile and unknown ids keep it, and only other values
		// reach onCategorySelected. Each category tile maps to a fixed server id, e.g. grid_bus
		// sends 1.
		int categoryId = -1;
		switch (v.getId()) {
		case R.id.grid_recommend:
			categoryId = 29;
			break;
		case R.id.grid_bus:
			categoryId = 1;
			break;
		case R.id.grid_asia:
			categoryId = 24;
			break;
		case R.id.grid_europe:
			categoryId = 23;
			break;
		case R.id.grid_china:
			categoryId = 25;
			break;
		case R.id.grid_usa:
			categoryId = 15;
			break;
		case R.id.grid_ship:
			categoryId = 26;
			break;
		case R.id.grid_hot:
			categoryId = 28;
			break;
		case R.id.grid_pickup:
			categoryId = -1;
			if (listener != null)
				listener.onPickupClicked();
			break;
		default:
			categoryId = -1;
			break;
		}
		if ((listener != null) && (categoryId != -1))
			listener.onCategorySelected(categoryId);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_brief,
				container, false);
		listView = ((StickyListHeadersListView) v
				.findViewById(R.id.list));
		loadOverlay = v.findViewById(R.id.overlay_load);
		retryButton = ((Button) v.findViewById(R.id.retry_button));
		// Inflated against the wrapped list for its layout params but not attached. onViewCreated
		// passes it to listView.addHeaderView.
		headerView = inflater.inflate(R.layout.header_main,
				listView.getWrappedList(), false);

		return v;
	}

	public void onDestroy() {
		super.onDestroy();
		if ((loadTask != null) && (loadTask.getStatus() != AsyncTask.Status.FINISHED)) {
			loadTask.cancelRequest();
			loadTask.cancel(true);
			loadTask = null;
		}
	}

	public void onDetach() {
		super.onDetach();
		// Cleared so taps after detach are dropped by the null checks in onClick.
		listener = null;
	}

	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		listView.addHeaderView(headerView, null, false);
		headerView.findViewById(R.id.grid_bus)
				.setOnClickListener(this);
		headerView
				.findViewById(R.id.grid_europe)
				.setOnClickListener(this);
		headerView.findViewById(R.id.grid_asia)
				.setOnClickListener(this);
		headerView.findViewById(R.id.grid_china)
				.setOnClickListener(this);
		headerView.findViewById(R.id.grid_usa)
				.setOnClickListener(this);
		headerView.findViewById(R.id.grid_ship)
				.setOnClickListener(this);
		headerView.findViewById(R.id.grid_pickup)
				.setOnClickListener(this);
		headerView.findViewById(R.id.grid_hot)
				.setOnClickListener(this);
		headerView
				.findViewById(R.id.grid_recommend)
				.setOnClickListener(this);
	}
}
