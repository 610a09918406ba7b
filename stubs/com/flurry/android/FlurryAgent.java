// Stand-in for the Flurry analytics SDK: sessions and events are only written to the log; no network.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {

	private static final String TAG = "FlurryAgent";

	private FlurryAgent() {
	}

	public static void onStartSession(Context context, String apiKey) {
		// apiKey is ignored.
		Log.d(TAG, "session started for " + context.getClass().getSimpleName());
	}

	public static void logEvent(String eventName) {
		Log.d(TAG, "event: " + eventName);
	}
}
