/*
 * Shows one place's detail screen, whose views TripDetailTask fills from a web request.
 * onCreateView looks up the views, onActivityCreated then starts the first load so the task finds
 * them in place, and a retry runs loadDetail again. At most one task is kept: a new load and
 * onDestroy each abort the running request and cancel the task. The fields are package-private
 * because the task writes to them directly.
 */
package com.priletia.app;

import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.priletia.app.model.AreaResponse;

/**
 * Shows the detail for viewId, which TripDetailTask loads. The retry button starts a new load.
 */
public class TripDetailFragment extends Fragment
{
	View contentView;
	View emptyView;
	View galleryGroup;
	ViewGroup galleryContainer;
	TextView areaText;
	TextView locationText;
	TextView introText;
	TextView weatherText;
	TextView locationUrlText;
	View loadingOverlay;
	/**
	 * The last parsed response, or null after a failed load.
	 */
	AreaResponse area;

	int viewId;
	/**
	 * The load in flight or the last one finished, replaced on each loadDetail.
	 */
	private TripDetailTask loadTask;
	private Button retryButton;
	ImageLoader imageLoader;
	
	/**
	 * With this constructor viewId keeps its default of 0 until onCreate reads any arguments.
	 */
	public TripDetailFragment()
	{
		imageLoader = ImageLoader.getInstance();
	}
	
	public TripDetailFragment(final int viewId)
	{
		this.viewId = viewId;
		imageLoader = ImageLoader.getInstance();
		// Kept as an argument too, which the system hands back when it recreates the fragment.
		final Bundle arguments = new Bundle();
		arguments.putInt("id", viewId);
		setArguments(arguments);
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (getArguments() != null)
		{
			viewId = getArguments().getInt("id");
		}
	}

	final void loadDetail()
	{
		// Hides the retry overlay at the start of each load; showDetail shows it again if this
		// load fails.
		loadingOverlay.setVisibility(View.GONE);
		if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED)
		{
			// Aborting the HTTP request first breaks off a blocking read, and cancel(true) means
			// onPostExecute is not called for the old task.
			loadTask.cancelRequest();
			loadTask.cancel(true);
			loadTask = null;
		}
		loadTask = new TripDetailTask(this);
		// The thread-pool executor runs this load alongside other AsyncTasks instead of queuing it
		// behind them.
		loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	@Override
	public void onActivityCreated(final Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		
		// Runs here, after onCreateView, because onPreExecute touches emptyView and contentView.
		loadDetail();
		
		retryButton.setOnClickListener(new RetryClickListener2(this));
	}
	
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
        final View view = inflater.inflate(R.layout.fragment_view, container, false);
	    contentView = view.findViewById(R.id.view);
        emptyView = view.findViewById(R.id.empty);
        galleryGroup = view.findViewById(R.id.gallery_group);
        galleryContainer = (ViewGroup) view.findViewById(R.id.gallery);
        areaText = (TextView) view.findViewById(R.id.area);
        locationText = (TextView) view.findViewById(R.id.location);
        introText = (TextView) view.findViewById(R.id.intro);
        weatherText = (TextView) view.findViewById(R.id.weather);
        locationUrlText = (TextView) view.findViewById(R.id.locationurl);
        loadingOverlay = view.findViewById(R.id.overlay_load);
        retryButton = (Button) view.findViewById(R.id.retry_button);
        return view;
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// The same cleanup as loadDetail, so a cancelled task never fills the views of a destroyed
		// fragment.
		if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED)
		{
			loadTask.cancelRequest();
			loadTask.cancel(true);
			loadTask = null;
		}
	}
}
