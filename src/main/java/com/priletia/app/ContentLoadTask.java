/*
 * Checks the server for a newer build of this app and offers it. onPreExecute disables the about
 * screen's update preference. doInBackground downloads and parses the app list through
 * fetchVersionInfo, and onPostExecute hands the result to applyUpdate, which shows the update
 * dialog when needed and re-enables the preference. The request in flight is kept in request so
 * cancelRequest can abort it, and the finally block clears it once the download ends.
 */
package com.priletia.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpUriRequest;

class ContentLoadTask extends AsyncTask<Void, Void, AboutItem> {

	final AboutActivity activity;
	
	private HttpUriRequest request = null;

	ContentLoadTask(AboutActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Returns null when there is no HTTP client, the download fails, the task was cancelled, or
	 * reading the installed version or parsing throws. Otherwise the first entry whose name equals
	 * this package and whose version exceeds the installed versionCode decides. With installed 5,
	 * an entry of version 7 and minimum 6 gives a mandatory update, while minimum 5 gives an
	 * optional one.
	 */
	protected AboutItem fetchVersionInfo(Void... params) {
		AboutItem versionInfo = null;
		AndroidHttpClient httpClient = Application.getInstance().getHttpClient();
		String result = null;
		if (httpClient != null) {
			try {
				request = ApiRequests.buildInfoRequest();
				HttpResponse response = httpClient.execute(request);
				StatusLine status = response.getStatusLine();
				if (status.getStatusCode() != HttpStatus.SC_OK) {
					// HttpResponse isn't fully consumed
					response.getEntity().getContent().close();
					throw new IOException(status.getReasonPhrase());
				}
				// The whole body is buffered in memory, and toString decodes it with the platform
				// default charset.
				ByteArrayOutputStream ostream = new ByteArrayOutputStream();
				HttpEntity responseData = response.getEntity();
				responseData.writeTo(ostream);
				ostream.close();
				
				result = ostream.toString();				
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Runs on success and failure alike, so request is null once the download ends and
				// a later cancelRequest does nothing.
				cancelRequest();
			}
		}
		// A cancel that arrives during the download skips parsing, so null is returned.
		if (!isCancelled() && result != null) {
			try {
				PackageManager manager = activity.getPackageManager();
				String packageName = activity.getPackageName();
				int currentVersion = manager.getPackageInfo(packageName, 0).versionCode;
				AppInfo[] items = new GsonBuilder().create().fromJson(result, AppInfo[].class);
				for (AppInfo info: items) {
					if (info.getName().equals(packageName) && info.getVersion() > currentVersion) {
						// a minimum version above the installed one makes the update mandatory
						boolean forceUpdate = info.getMinVersion() > currentVersion;
						versionInfo = new AboutItem(activity, info.getUrl(), forceUpdate);						
						break;
					}
				}
				// No newer entry still returns an item, without a URL, so onPostExecute shows no
				// dialog.
				if (versionInfo == null) {
					versionInfo = new AboutItem(activity, null, false);
				}
			} catch (Exception e) {}
		}
		return versionInfo;
	}

	/**
	 * Aborts the stored request, if any, and forgets it, so a second call does nothing.
	 */
	public void cancelRequest() {
		if (request != null) {
			request.abort();
			request = null;
		}
	}

	protected void applyUpdate(AboutItem version) {
		if (version != null) {
			// Only an item with a non-empty URL stores server info and shows the dialog.
			if (!TextUtils.isEmpty(version.url)) {
				Application app = Application.getInstance();
				app.setServerInfo(version.url, version.mandatory);
				FragmentManager fm = activity.getFragmentManager();
				FragmentTransaction transaction = fm.beginTransaction();
				// Any earlier update dialog is removed in the same transaction, so at most one
				// stays under the tag "update".
				Fragment fragment = activity.getFragmentManager().findFragmentByTag("update");
				if (fragment != null) {
					transaction.remove(fragment);
				}
				// Because the transaction is on the back stack, Back pops it and dismisses the
				// dialog.
				transaction.addToBackStack(null);
				UpdateDialogFragment newFragment = new UpdateDialogFragment(version.mandatory);
				newFragment.show(transaction, "update");
			}
		}
		// The preference disabled in onPreExecute is re-enabled whatever the result, so a failed
		// check can be tried again.
		AboutFragment fragment = (AboutFragment) activity.getFragmentManager().findFragmentByTag("about");
		if (fragment != null) {
			fragment.enableUpdatePreference();
		}
	}

	@Override
	protected AboutItem doInBackground(Void... params) {
		return fetchVersionInfo(params);
	}

	@Override
	protected void onPostExecute(AboutItem version) {
		applyUpdate(version);
	}

	@Override
	protected void onPreExecute() {
		// The preference stays disabled until applyUpdate re-enables it. If no fragment is tagged
		// "about", nothing is disabled.
		AboutFragment fragment = (AboutFragment) activity.getFragmentManager().findFragmentByTag("about");
		if (fragment != null) {
			fragment.disableUpdatePreference();
		}
	}
	
	
}
