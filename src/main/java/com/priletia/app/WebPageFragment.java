/*
 * Shows the bus pickup page from ApiRequests in a web view with built-in zoom controls, then zooms
 * out as far as the view allows. Exceptions from loading or zooming are caught and ignored.
 */
package com.priletia.app;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewFragment;

public class WebPageFragment extends WebViewFragment {

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		WebView webView = getWebView();
		webView.getSettings().setBuiltInZoomControls(true);
		
		try {
			webView.loadUrl(ApiRequests.getBusPickupUrl());
			// Zoom out to minimum possible
			while(webView.zoomOut()){}
		} catch (Exception e) {	}
	}
	
}
