/*
 * Shows one trip's detail screen. onCreateView binds every view into package-visible fields, and
 * onActivityCreated attaches the helper listeners and starts a DetailLoadTask2 that receives this
 * fragment. The tab bar is a RadioGroup whose translationY follows the scroll view through
 * ScrollCallbacks and ScrollLayoutListener, while PlaceholderHeightListener reserves its height in
 * the content. Only one load task is kept, and starting another or destroying the fragment aborts
 * the unfinished one. The host activity must implement DetailListener, which is held in callbacks
 * from attach to detach.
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
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.priletia.app.model.TripDetailResponse;

import java.text.DecimalFormat;

public class DetailFragment extends Fragment {

	/**
	 * The framework recreates fragments through this constructor, which leaves tripId at 0 until
	 * onCreate reads it from the arguments.
	 */
	public DetailFragment() {
		imageLoader = ImageLoader.getInstance();
		priceFormat = new DecimalFormat();
		priceFormat.setMaximumFractionDigits(2);
	}
	
	/**
	 * Sets the same image loader and price format as the no-argument constructor.
	 */
	public DetailFragment(int tripId) {
		this.tripId = tripId;
		imageLoader = ImageLoader.getInstance();
		priceFormat = new DecimalFormat();
		priceFormat.setMaximumFractionDigits(2);
		// Kept as an argument too, which the system hands back when it recreates the fragment.
		Bundle arguments = new Bundle();
		arguments.putInt("id", tripId);
		setArguments(arguments);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The argument overrides the field, so a recreated fragment gets its trip id back. Without
		// arguments tripId keeps whatever the constructor set.
		if (getArguments() != null) {
			tripId = getArguments().getInt("id");
		}
	}

	/**
	 * Trip id passed with book requests, and 0 when none was given.
	 */
	int tripId;
	
	/**
	 * Host activity seen as DetailListener. It is set in onAttach and cleared in onDetach.
	 */
	DetailListener callbacks;
	View contentView, loadOverlay;
    View imagesSection;
	ViewGroup imagesContainer;
	TextView tripNameText;
	TextView areaNameText;
	View viewsSection;
	TextView viewsText;
	TextView priceText;
	View blackTitleSection, redTitleSection;
	TextView blackTitleText;
	TextView redTitleText;
	TextView daysText;
	TextView fromAddrText;
	TextView toAddrText;
	TextView shortIntroText;
	TextView introText;
	ViewGroup detailContainer, routinesContainer;
	View notIncludeSection;
	TextView notIncludeText;
	View mustPaySection;
	TextView mustPayText;
	View mattersSection;
	TextView mattersText;
	View noteSection;
	TextView noteText;
	ImageView quotationImage;
	TextView bottomPriceText;
	private Button bookButton;
	private Button retryButton;
	
	ObservableScrollView scrollView;
	View placeholderView;
	RadioGroup tabGroup;
	/**
	 * Loaded trip detail. BookClickListener ignores taps while it is null.
	 */
	TripDetailResponse detail;
	/**
	 * The current load. loadDetail and onDestroy abort it while its status is not FINISHED.
	 */
	private DetailLoadTask2 loadTask;
	
	View errorView;
	
	ImageLoader imageLoader;
	/**
	 * Allows at most two fraction digits, so 3.14159 prints as 3.14 and 12.0 prints with no
	 * decimals.
	 */
	DecimalFormat priceFormat;

	/**
	 * Called at start and by the retry button. An unfinished earlier task has its HTTP request
	 * aborted and is cancelled before a new DetailLoadTask2 replaces it, so only the newest load
	 * can deliver a result.
	 */
	final void loadDetail() {
		errorView.setVisibility(View.GONE);
		if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			loadTask.cancelRequest();
			loadTask.cancel(true);
			loadTask = null;
		}
		loadTask = new DetailLoadTask2(this);
		loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	// keeps the tab bar pinned at the placeholder once scrolled past it
	final void alignTabs(int newTop) {
		// With the placeholder at top 400, scroll 100 gives 400 and scroll 600 gives 600. Once the
		// scroll offset passes the placeholder, the bar moves with it.
		tabGroup.setTranslationY(Math.max(placeholderView.getTop(), newTop));
	}
	
	/**
	 * Runs after onCreateView, and every line here uses views bound there. The scroll, layout and
	 * tab listeners hold this fragment and call alignTabs or switch sections.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bookButton.setOnClickListener(new BookClickListener(this));
		loadDetail();
		retryButton.setOnClickListener(new RetryClickListener3(this));
		scrollView.setCallbacks(new ScrollCallbacks(this));
		scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollLayoutListener(this));
		tabGroup.getViewTreeObserver().addOnGlobalLayoutListener(new PlaceholderHeightListener(this));
		// The tab listener is attached before the detail tab is checked, so that check can reach
		// TabCheckedListener.
		tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
		((RadioButton) tabGroup.findViewById(R.id.radio_detail)).setChecked(true);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host that does not implement DetailListener fails at attach time with a
			// ClassCastException naming the activity.
			callbacks = (DetailListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without attaching to the container. Each view is stored in a field so the
		// helper listener classes can reach it.
		View rootView = inflater.inflate(R.layout.fragment_detail, container,
				false);
		contentView = rootView.findViewById(R.id.detail);
		loadOverlay = rootView.findViewById(R.id.empty);
		imagesSection = rootView.findViewById(R.id.gallery_group);
		imagesContainer = (ViewGroup) rootView.findViewById(R.id.gallery);
		tripNameText = (TextView) rootView.findViewById(R.id.title);
		areaNameText = (TextView) rootView.findViewById(R.id.area);
		viewsSection = rootView.findViewById(R.id.viewlist_group);
		viewsText = (TextView) rootView.findViewById(R.id.viewlist);
		priceText = (TextView) rootView.findViewById(R.id.price);
		blackTitleSection = rootView.findViewById(R.id.blacktitle);
		blackTitleText = (TextView) rootView.findViewById(R.id.startday);
		redTitleSection = rootView.findViewById(R.id.redtitle);
		redTitleText = (TextView) rootView.findViewById(R.id.period);
		daysText = (TextView) rootView.findViewById(R.id.days);
		fromAddrText = (TextView) rootView.findViewById(R.id.fromadd);
		toAddrText = (TextView) rootView.findViewById(R.id.toadd);
		shortIntroText = (TextView) rootView.findViewById(R.id.shortintro);
		introText = (TextView) rootView.findViewById(R.id.intro);
		detailContainer = (ViewGroup) rootView.findViewById(R.id.container);
		routinesContainer = (ViewGroup) rootView.findViewById(R.id.routines);
		notIncludeSection = rootView.findViewById(R.id.notinclude_group);
		notIncludeText = (TextView) rootView.findViewById(R.id.notinclude);
		mustPaySection = rootView.findViewById(R.id.mustpay_group);
		mustPayText = (TextView) rootView.findViewById(R.id.mustpay);
		mattersSection = rootView.findViewById(R.id.matters_group);
		mattersText = (TextView) rootView.findViewById(R.id.matters);
		noteSection = rootView.findViewById(R.id.note_group);
		noteText = (TextView) rootView.findViewById(R.id.note);
		quotationImage = (ImageView) rootView.findViewById(R.id.pay);
		bottomPriceText = (TextView) rootView.findViewById(R.id.book_price);
		bookButton = (Button) rootView.findViewById(R.id.book);
		scrollView = (ObservableScrollView) rootView.findViewById(R.id.scroll);
		placeholderView = rootView.findViewById(R.id.placeholder);
		tabGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);
		errorView = rootView.findViewById(R.id.overlay_load);
		retryButton = (Button) rootView.findViewById(R.id.retry_button);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Uses the same cancellation as loadDetail, so a destroyed fragment receives no load
		// result.
		if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			loadTask.cancelRequest();
			loadTask.cancel(true);
			loadTask = null;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		callbacks = null;
	}

}
