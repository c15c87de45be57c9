/*
 * Shows one category's trips under a header image; the category, title and image URL come from the
 * constructor or from the arguments bundle when the fragment is recreated. onCreateView inflates
 * the layout and adds the image header to the sticky-header list. onActivityCreated then sets the
 * action bar title, starts the header image load, installs an empty TripListAdapter and click
 * listeners, and starts loading through loadData. The two background tasks are replaced on each
 * loadData and cancelled in onDestroy, and picking a different category in the action bar is
 * reported to the attached CategoryListener activity.
 */
package com.priletia.app;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.priletia.app.model.CategoryItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class TripDetailFragment2 extends Fragment implements
		ActionBar.OnNavigationListener {

	/**
	 * Read by onNavigationItemSelected; while it is null, navigation selections are ignored.
	 */
	CategoryAdapter categoryAdapter;
	int categoryId;
	String title;
	/**
	 * The attached activity, set in onAttach and cleared in onDetach; TripClickListener and
	 * onNavigationItemSelected call it.
	 */
	CategoryListener listener;

	private ImageLoader imageLoader;
	private DetailLoadTask detailTask;
	private ViewLoadTask viewTask;
	private View headerView;

	/**
	 * Package-visible because TripClickListener reads the tapped item from it.
	 */
	StickyListHeadersListView listView;
	View loadOverlay;
	private Button retryButton;
	private String imageUrl;

	public TripDetailFragment2(int categoryId, String title, String imageUrl) {
		this.categoryId = categoryId;
		this.title = title;
		this.imageUrl = imageUrl;
		imageLoader = ImageLoader.getInstance();
		// Kept as arguments too, which the system hands back when it recreates the fragment.
		Bundle arguments = new Bundle();
		arguments.putInt("category", categoryId);
		arguments.putString("title", title);
		arguments.putString("image", imageUrl);
		setArguments(arguments);
	}

	/**
	 * Leaves categoryId 0 and title and imageUrl null until onCreate reads any arguments.
	 */
	public TripDetailFragment2() {
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are absent only when the no-argument constructor was used without
		// setArguments; the defaults then remain.
		if (getArguments() != null) {
			categoryId = getArguments().getInt("category");
			title = getArguments().getString("title");
			imageUrl = getArguments().getString("image");
		}
	}

	/**
	 * Hides the error overlay. Any unfinished task has its request aborted and is cancelled before its
	 * replacement starts, so at most one of each kind runs.
	 */
	final void loadData() {
		loadOverlay.setVisibility(View.GONE);
		if (detailTask != null
				&& detailTask.getStatus() != AsyncTask.Status.FINISHED) {
			detailTask.cancelRequest();
			detailTask.cancel(true);
		}
		// Both tasks run on the shared thread pool, so the detail and view loads can proceed at
		// the same time rather than one after the other.
		detailTask = new DetailLoadTask(this);
		detailTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		if (viewTask != null
				&& viewTask.getStatus() != AsyncTask.Status.FINISHED) {
			viewTask.cancelRequest();
			viewTask.cancel(true);
		}
		viewTask = new ViewLoadTask(this);
		viewTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Relies on headerView, listView and retryButton from onCreateView, which runs before this
		// callback.
		getActivity().getActionBar().setTitle(title);
		ImageView imageView = (ImageView) headerView.findViewById(R.id.image);
		// The image is cached on disk but not in memory, and the view is cleared before loading;
		// ImageLoadListener and HeaderImageSizer then fit the view's height to the image.
		imageLoader.displayImage(this.imageUrl, imageView, new DisplayImageOptions.Builder().resetViewBeforeLoading(true)
				.cacheInMemory(false).cacheOnDisk(true).build(), new ImageLoadListener(this, imageView));
		imageView.getViewTreeObserver().addOnGlobalLayoutListener(
				new HeaderImageSizer(this, imageView));
		// Starts with an empty adapter, so the list shows only the header and one hidden row.
		listView.setAdapter(new TripListAdapter(getActivity(), null, null));
		listView.setOnItemClickListener(new TripClickListener(this));
		loadData();
		retryButton.setOnClickListener(new RefreshClickListener(this));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// An activity that does not implement CategoryListener makes attachment fail with a
			// ClassCastException.
			listener = (CategoryListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_brief, container, false);
		this.listView = (StickyListHeadersListView) root.findViewById(R.id.list);
		this.loadOverlay = root.findViewById(R.id.overlay_load);
		this.retryButton = (Button) root.findViewById(R.id.retry_button);
		// Inflated against the wrapped list so its layout params suit that list, then added as a
		// non-selectable header with no data.
		headerView = inflater.inflate(R.layout.header_category,
				listView.getWrappedList(), false);
		listView.addHeaderView(headerView, null, false);
		return root;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Same cancellation as in loadData, so unfinished tasks are aborted and cancelled when
		// the fragment is destroyed.
		if (detailTask != null
				&& detailTask.getStatus() != AsyncTask.Status.FINISHED) {
			detailTask.cancelRequest();
			detailTask.cancel(true);
		}
		if (viewTask != null
				&& viewTask.getStatus() != AsyncTask.Status.FINISHED) {
			viewTask.cancelRequest();
			viewTask.cancel(true);
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so the fragment keeps no reference to a detached activity.
		listener = null;
	}

	@Override
	public boolean onNavigationItemSelected(int index, long itemId) {
		if (categoryAdapter != null) {
			CategoryItem item = (CategoryItem) categoryAdapter.getItem(index);
			// Choosing the current category does nothing; any other category is reported with this
			// fragment's image URL, and the navigation selection returns to index 0.
			if ((item != null) && (item.getId() != categoryId)) {
				listener.onCategorySelected(item.getId(), item.getName(),
						imageUrl);
				getActivity().getActionBar().setSelectedNavigationItem(0);
			}
		}
		// The event is reported as handled in every case, even when the adapter is missing.
		return true;
	}
}
