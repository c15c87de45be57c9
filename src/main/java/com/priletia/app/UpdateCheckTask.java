/*
 * Checks for a newer app version off the UI thread. fetchUpdateInfo downloads a JSON array of app
 * entries and compares the entry for this package with the installed version code.
 * showUpdateDialog then records the URL and mandatory flag in Application and shows
 * UpdateDialogFragment. Network or parse failures give null, and then no dialog appears.
 */
package com.priletia.app;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpUriRequest;

class UpdateCheckTask
		extends AsyncTask<Void, Void, UpdateInfo> {
	final MainActivity activity;
	/**
	 * Held so cancelRequest can abort a blocking execute; cleared when the fetch ends.
	 */
	private HttpUriRequest request = null;

	UpdateCheckTask(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	protected UpdateInfo fetchUpdateInfo(Void... params) {
		UpdateInfo result = null;
		AndroidHttpClient httpClient = Application.getInstance().getHttpClient();
		String infoJson = null;
		if (httpClient != null) {
			try {
				request = ApiRequests.buildInfoRequest();
				HttpResponse response = httpClient.execute(request);
				StatusLine status = response.getStatusLine();
				if (status.getStatusCode() == HttpStatus.SC_OK) {
					ByteArrayOutputStream resultStream = new ByteArrayOutputStream();
					response.getEntity().writeTo(resultStream);
					resultStream.close();
					infoJson = resultStream.toString();
				} else {
					// A non-200 reply has its body closed and becomes an IOException, leaving
					// infoJson null.
					response.getEntity().getContent().close();
					throw new IOException(status.getReasonPhrase());
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				cancelRequest();
			}
		}
		if (!isCancelled() && infoJson != null)
			try {
				String pkgName = activity.getPackageName();
				int versionCode = activity.getPackageManager().getPackageInfo(
						pkgName, 0).versionCode;
				AppInfo[] infos = new GsonBuilder().create().fromJson(
						infoJson, AppInfo[].class);
				// The first entry named as this package whose version is above the installed code
				// wins. It is mandatory when its minVersion is above that code too, e.g. installed
				// 5, version 7, minVersion 6.
				for (AppInfo info : infos)
					if (info.getName().equals(pkgName)) {
						if (info.getVersion() > versionCode) {
							result = new UpdateInfo(activity,
									info.getUrl(),
									info.getMinVersion() > versionCode);
							break;
						}
					}
				// With no newer entry, UpdateInfo gets a null URL, which showUpdateDialog ignores;
				// any exception above leaves result null.
				if (result == null)
					result = new UpdateInfo(activity, null, false);
			} catch (Exception exception) {
				/* empty */
			}
		return result;
	}

	public void cancelRequest() {
		if (request != null) {
			request.abort();
			request = null;
		}
	}

	protected void showUpdateDialog(UpdateInfo result) {
		if (result != null && !TextUtils.isEmpty(result.url)) {
			Application.getInstance()
					.setServerInfo(result.url, result.mandatory);
			FragmentTransaction transaction = activity.getFragmentManager()
					.beginTransaction();
			// A dialog still tagged "update" is removed in the same transaction, so only one is
			// shown; addToBackStack lets Back undo the transaction.
			Fragment prev = activity.getFragmentManager().findFragmentByTag(
					"update");
			if (prev != null)
				transaction.remove(prev);
			transaction.addToBackStack(null);
			UpdateDialogFragment updateDialog = new UpdateDialogFragment(
					result.mandatory);
			updateDialog.show(transaction, "update");
		}
	}

	@Override
	protected UpdateInfo doInBackground(Void... params) {
		return fetchUpdateInfo(params);
	}

	@Override
	protected void onPostExecute(UpdateInfo result) {
		showUpdateDialog(result);
	}
}
