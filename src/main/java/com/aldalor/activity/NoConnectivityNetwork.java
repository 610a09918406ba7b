/*
 * Blocks the app with a full-screen notice while the device is offline, with a Retry button that
 * checks the active network itself. When a network is active, Retry waits four seconds on a worker
 * thread, sets ReceiverNetwork.finishFlag and finishes. The handler is reassigned on every
 * onCreate, so messages reach the most recently created instance.
 */
package com.aldalor.activity;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

/**
 * Full-screen block shown while there is no network. ReceiverNetwork starts it and closes it by
 * sending 0 to finishHandler.
 */
public class NoConnectivityNetwork extends Activity {

	Button retry;
	TextView retry_dialog_txt;

	/**
	 * Static so the receiver can reach the screen without an instance. It stays null until the
	 * first onCreate, which is why ReceiverNetwork checks it before sending.
	 */
	public static Handler finishHandler;
	static boolean visible=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.no_connectivity_network);
		
		retry = (Button) findViewById(R.id.retry);
		retry_dialog_txt = (TextView) findViewById(R.id.retry_dialog_txt);
		retry_dialog_txt.setText("This application require a working internet connection. Please try again later. ");
		visible=true;
		retry.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// check network connection
				ConnectivityManager connectivityManager =
						(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();		

				// getActiveNetworkInfo returns null when no network is active. In that case the
				// tap does nothing and the screen stays.
				if (activeNetwork != null) {	
					Thread mythread = new Thread() {
						public void run() {
							try {
								sleep(4000);
								ReceiverNetwork.finishFlag=true;
								finish();
							} catch (Exception e) {
							}
						}
					};
					mythread.start();
				}

			}
		});
		finishHandler = new Handler() {

			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					finish();
					break;

				}
			}

		};
	}

	/**
	 * Left empty so Back cannot dismiss the block. The screen closes only through Retry or the
	 * handler.
	 */
	@Override
	public void onBackPressed() {
		
	}
}
