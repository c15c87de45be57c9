package com.priletia.app;

import android.net.http.AndroidHttpClient;

import com.b.a.b.f_2;
import com.b.a.b.g_2;

import org.apache.http.params.HttpConnectionParams;

public class Application extends android.app.Application {
	/**
	 * Set in onCreate. getInstance returns null before that and after onTerminate.
	 */
	private static Application instance;

	private boolean ready;
	private AndroidHttpClient httpClient;
	private String serverUrl;
	private boolean forceUpdate;

	public static Application getInstance() {
		return instance;
	}

	public void setServerInfo(String url, boolean update) {
		serverUrl = url;
		forceUpdate = update;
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
		// The same placeholder image is used for loading, empty and failed states. The size limit
		// is 50 × 1024 × 1024 = 52,428,800 bytes.
		com.b.a.b.j configuration = new com.b.a.b.l(this)
				.a(new f_2().a(R.drawable.scene_no_thumb).b(R.drawable.scene_no_thumb).c(R.drawable.scene_no_thumb).a(true).b(true)
				.c(true).a()).a().a(50 * (1024 * 1024)).a(new com.b.a.a.a.b.c()).b();
		g_2.a().a(configuration);

		httpClient = AndroidHttpClient.newInstance("PrileTia");
		// Both the connect timeout and the socket read timeout are 5000 ms.
		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 5000);
		HttpConnectionParams.setSoTimeout(httpClient.getParams(), 5000);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();

		// Clears the static reference only if it still points to this instance.
		if (instance == this) {
			instance = null;
		}

		httpClient.close();
		httpClient = null;
	}

}
