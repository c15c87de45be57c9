package com.priletia.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.os.Looper;

import org.apache.http.HttpHost;
import org.apache.http.conn.params.ConnRouteParams;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test helpers: runs the main looper until the app's tasks have delivered, and takes the API down. */
final class Loop {
	static void until(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Collects each fragment as it reaches onActivityCreated in every activity created from now on,
	 * recreated ones too, whose fragments are reported from before they are restored.
	 */
	static List<Fragment> createdFragments() {
		List<Fragment> created = new ArrayList<>();
		FragmentManager.FragmentLifecycleCallbacks callbacks = new FragmentManager.FragmentLifecycleCallbacks() {
			@Override
			public void onFragmentActivityCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
				created.add(f);
			}
		};
		RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(
				new android.app.Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
				activity.getFragmentManager().registerFragmentLifecycleCallbacks(callbacks, false);
			}
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
			public void onActivityStarted(Activity activity) {}
			public void onActivityResumed(Activity activity) {}
			public void onActivityPaused(Activity activity) {}
			public void onActivityStopped(Activity activity) {}
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
			public void onActivityDestroyed(Activity activity) {}
		});
		return created;
	}

	/** Routes the app's API requests through a closed local port, as if the server were down. */
	@SuppressWarnings("deprecation")
	static void apiDown(boolean down) {
		ConnRouteParams.setDefaultProxy(Application.getInstance().getHttpClient().getParams(),
				down ? new HttpHost("localhost", 9) : null);
	}
}
