package com.priletia.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.apache.http.HttpHost;
import org.apache.http.conn.params.ConnRouteParams;

import java.time.Duration;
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

	/** Routes the app's API requests through a closed local port, as if the server were down. */
	@SuppressWarnings("deprecation")
	static void apiDown(boolean down) {
		ConnRouteParams.setDefaultProxy(Application.getInstance().getHttpClient().getParams(),
				down ? new HttpHost("localhost", 9) : null);
	}
}
