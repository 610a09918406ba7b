package com.aldalor.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

/**
 * Handles connectivity broadcasts. On loss it opens NoConnectivityNetwork; otherwise it tells that
 * screen to close.
 */
public class ReceiverNetwork extends BroadcastReceiver {

	public static final String TAG = "NetworkReceiver";

	static boolean finishFlag=false;

	@Override
	public void onReceive(Context context, Intent intent) {

		// A missing extra counts as connected.
		boolean isNetworkDown = intent.getBooleanExtra(
				ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);

		
		if (isNetworkDown) {
			Log.d(TAG, "onReceive: NOT connected, stopping UpdaterService");
			Intent myintent = new Intent(context, NoConnectivityNetwork.class);
			// need flags because we are not in an Activity context
			myintent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
	        context.startActivity(myintent);
		
		} else {
			Log.d(TAG, "onReceive: connected, starting UpdaterService");
			// the handler only exists once the no-connectivity screen has been created
			if (NoConnectivityNetwork.finishHandler != null) {
				NoConnectivityNetwork.finishHandler.sendEmptyMessage(0);
			}
		}

	}

}
