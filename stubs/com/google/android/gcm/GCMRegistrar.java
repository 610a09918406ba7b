// Stand-in for the GCM push registration client: no push service here, so register keeps a
// registration id of its own (sender id plus a random UUID) in the app's SharedPreferences.
package com.google.android.gcm;

import java.util.UUID;

import android.content.Context;
import android.content.SharedPreferences;

public final class GCMRegistrar {

	private static final String PREFS = "gcm_registrar";
	private static final String KEY_ID = "registration_id";

	private GCMRegistrar() {
	}

	private static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** Passes: the stand-in needs nothing from the device. */
	public static void checkDevice(Context context) {
	}

	/** Passes: the stand-in needs no receiver or permission in the manifest. */
	public static void checkManifest(Context context) {
	}

	public static void register(Context context, String senderId) {
		// The id is stored at once, with no intent or service callback; with the real GCMRegistrar
		// the id arrives later, in onRegistered.
		prefs(context).edit().putString(KEY_ID, senderId + ":" + UUID.randomUUID()).commit();
	}

	public static void unregister(Context context) {
		prefs(context).edit().remove(KEY_ID).commit();
	}

	/** The stored id, or "" when the app is not registered. */
	public static String getRegistrationId(Context context) {
		return prefs(context).getString(KEY_ID, "");
	}
}
