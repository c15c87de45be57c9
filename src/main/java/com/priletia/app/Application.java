/*
 * Process-wide holder for shared state. onCreate records the singleton returned by getInstance,
 * configures the shared ImageLoader and builds one AndroidHttpClient. Activities read the server
 * URL and forced-update flag stored by setServerInfo.
 */
package com.priletia.app;

import android.net.http.AndroidHttpClient;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.apache.http.params.HttpConnectionParams;

public class Application extends android.app.Application {
	private static Application instance;

	private boolean ready;
	private AndroidHttpClient httpClient;
	private String serverUrl;
	private boolean forceUpdate;

	public static Application getInstance() {
		return instance;
	}

	public void setServerInfo(String url, boolean forceUpdate) {
		serverUrl = url;
		this.forceUpdate = forceUpdate;
	}

	public boolean isReady() {
		return ready;
	}

	public AndroidHttpClient getHttpClient() {
		return httpClient;
	}

	public boolean isForceUpdate() {
		return forceUpdate;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// Every image shows scene_no_thumb while loading, for an empty URI and on failure. Images
		// are cached in memory and on disk, with a 50 × 1024 × 1024 = 52,428,800 byte disk cache
		// and MD5-named files.
		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(this)
				.defaultDisplayImageOptions(new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.scene_no_thumb).showImageForEmptyUri(R.drawable.scene_no_thumb).showImageOnFail(R.drawable.scene_no_thumb).resetViewBeforeLoading(true).cacheInMemory(true)
				.cacheOnDisk(true).build()).denyCacheImageMultipleSizesInMemory().diskCacheSize(50 * (1024 * 1024)).diskCacheFileNameGenerator(new Md5FileNameGenerator()).build();
		ImageLoader.getInstance().init(configuration);

		httpClient = AndroidHttpClient.newInstance("PrileTia");
		// Both connecting and waiting for data time out after 5000 ms.
		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 5000);
		HttpConnectionParams.setSoTimeout(httpClient.getParams(), 5000);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();

		// The static reference is cleared only if it still points here; then the client is closed
		// and dropped.
		if (instance == this) {
			instance = null;
		}

		httpClient.close();
		httpClient = null;
	}

}
