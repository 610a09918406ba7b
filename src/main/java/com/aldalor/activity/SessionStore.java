/*
 * Saves the session's access token and expiry to a private preferences file and copies them back
 * into a session object on a later start.
 */
package com.aldalor.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.android.Facebook;

/**
 * Keeps the Facebook session (its token and expiry) in the preferences, so the user is not asked
 * to sign in again while it is valid.
 */
public class SessionStore {

	private static final String SESSION_PREFERENCE = "FACEBOOK_SESSION";
	private static final String TOKEN = "access_token";
	private static final String EXPIRES = "access_expires";

	public static void save(Facebook session, Context context) {
		SharedPreferences sp = context.getSharedPreferences(SESSION_PREFERENCE, Context.MODE_PRIVATE);
		// commit() writes at once, before save returns.
		sp.edit().putString(TOKEN, session.getAccessToken()).putLong(EXPIRES, session.getAccessExpires()).commit();
	}

	public static void restore(Facebook session, Context context) {
		SharedPreferences sp = context.getSharedPreferences(SESSION_PREFERENCE, Context.MODE_PRIVATE);
		// With nothing saved, restore sets a null token and an expiry of 0.
		session.setAccessToken(sp.getString(TOKEN, null));
		session.setAccessExpires(sp.getLong(EXPIRES, 0));
	}
}
