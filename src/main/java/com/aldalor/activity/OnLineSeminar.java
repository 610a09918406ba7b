/*
 * Plays an online seminar video inside the shared BaseActivity frame. It inflates its layout into
 * the base container, blacks out the background, hides the top bar, and streams the URL from the
 * intent extras through a VideoView with playback controls. Opening the screen is logged as an
 * analytics event.
 */
package com.aldalor.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.flurry.android.FlurryAgent;

public class OnLineSeminar extends BaseActivity {
	LinearLayout onLineSeminarBasell, onLineSeminarinflate;
	LinearLayout llyout;
	LinearLayout base_LY_top;
	VideoView videoView;
	String URL = "";
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		onLineSeminarBasell = (LinearLayout) findViewById(R.id.baseLinearLayout);
		onLineSeminarBasell.setBackgroundColor(Color.BLACK);
		onLineSeminarinflate = new LinearLayout(this);

		onLineSeminarinflate = (LinearLayout) getLayoutInflater().inflate(
				R.layout.online_seminar, null);
		onLineSeminarBasell.addView(onLineSeminarinflate);

		llyout = (LinearLayout) findViewById(R.id.llyout);

		base_LY_top = (LinearLayout) findViewById(R.id.base_LY_top);
		// Hides the shared top bar for this screen only.
		base_LY_top.setVisibility(View.GONE);

		videoView = (VideoView) onLineSeminarBasell
				.findViewById(R.id.onlineseminar_webview);
		
		// The caller must pass extras. Without them getExtras() returns null and this line throws.
		// "OnLineSeminarurl" is stored in URL, the address that plays below.
		Bundle bundle = this.getIntent().getExtras();
		URL= bundle.getString("OnLineSeminarurl");
		bundle.getString("content");
		try {

			String url = URL;
			MediaController mediaController = new MediaController(this);
			// Anchoring to the VideoView places the controls over the video.
			mediaController.setAnchorView(videoView);
			Uri video = Uri.parse(url);
			videoView.setMediaController(mediaController);
			videoView.setVideoURI(video);
			videoView.start(); 

		} catch (Exception e) {
			// Reached, for example, when the extra is missing and Uri.parse receives null. Errors
			// during streaming are reported later by the player and do not land here.
			Toast.makeText(this, "Error connecting", Toast.LENGTH_SHORT).show();
		}
		
		// Flurry analytics
		
		FlurryAgent.logEvent("Online Seminar Information");
		
	}
}
