/*
 * Registers the device for push messages through GCM and reports its token and the stored user id
 * to the server. All the work runs in the constructor. It reads the user id, asks GCMRegistrar for
 * a saved registration id and starts registration if there is none. When a user is stored and
 * Utils.registrationId is non-empty, it uses that value instead. If the active network is
 * connected, YourAsyncAutoLoginForPN then posts the device name, token and user id in the
 * background.
 */
package com.aldalor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import com.aldalor.controller.PostMethodInterface;
import com.bridanor.android.service.CommonPostMethodBridanor;
import com.google.android.gcm.GCMRegistrar;

public class MyPushRegister {
	private String mDeviceName = "android";
	private String mDeviceToken, mUserID;

	public MyPushRegister(Activity currentActivity) {
		super();

		SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(currentActivity);
		mUserID = myPrefs.getString("user_id", "nothing");
		
		// The register call does not update mDeviceToken. The token changes after this only when
		// Utils.registrationId is non-empty for a stored user, and it may otherwise be sent as "".
		mDeviceToken = GCMRegistrar.getRegistrationId(currentActivity);
		if (mDeviceToken.equals("")) {
			GCMRegistrar.register(currentActivity, Utils.GCMSenderId);
		} else {
			Log.v("", "Already registered");
		}

		// "nothing" is the default from the preference lookup, meaning no user is stored, so the
		// device checks and the token override are skipped.
		if (!mUserID.equals("nothing")) {
			GCMRegistrar.checkDevice(currentActivity);
			GCMRegistrar.checkManifest(currentActivity);

			if (!Utils.registrationId.equals("")) {
				mDeviceToken = Utils.registrationId;
			}

			if (Utils.notificationReceived) {
				onNotification();
			}

		}
		// check internet connection available or not
		ConnectivityManager connManager = (ConnectivityManager) currentActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network_info = connManager.getActiveNetworkInfo();
		if (network_info == null) {
			Log.d("isConnectivityAvailable", "no active network");
		} else {
			Log.d("isConnectivityAvailable", network_info.getState().toString());

			// The post is made whether or not a user id was found, so the id sent may be
			// "nothing". A failure is only printed and is never retried.
			if (network_info.getState() == NetworkInfo.State.CONNECTED) {
				new YourAsyncAutoLoginForPN().execute();
			}

		}
	}

	/**
	 * Clears the shared flag so the same pending notification is not handled again the next time a
	 * MyPushRegister is created.
	 */
	public void onNotification() {
		/* Notification Handler! */
		Utils.notificationReceived = false;
	}

	class YourAsyncAutoLoginForPN extends AsyncTask<Void, Void, Void> {

		protected void onPreExecute() {

		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				PostMethodInterface commonPost = new CommonPostMethodBridanor();
				String response = commonPost.autoLoginForPN(mDeviceName, mDeviceToken, mUserID);
				Log.d("YourAsyncAutoLoginForPN Response", response);
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			return null;

		}// end background thread

		@Override
		protected void onPostExecute(Void result) {

		}
	}
}
