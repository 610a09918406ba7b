/*
 * Shows a web page whose address arrives in the launching intent's "url" extra, with the base top
 * bar hidden. onCreate configures the WebView for JavaScript, wide viewport, zoom and a fixed user
 * agent, then loads the address. A blocking "Loading" dialog covers the screen until a timed
 * thread or onDestroy closes it.
 */
package com.aldalor.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

public class WeightLossSurgeory extends BaseActivity {
	LinearLayout WeightLossSurgeoryGrllContent, WeightLossSurgeorylldesign,base_LY_top;
	WebView weightloss_surgery_webView;
	String URL="";
	ProgressDialog lodingProgressDialog;
	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		WeightLossSurgeoryGrllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		WeightLossSurgeoryGrllContent.setBackgroundColor(Color.WHITE);
		WeightLossSurgeorylldesign = new LinearLayout(this);
		WeightLossSurgeorylldesign = (LinearLayout) getLayoutInflater().inflate(R.layout.weightloss_surgeory, null);
		WeightLossSurgeoryGrllContent.addView(WeightLossSurgeorylldesign);
		// Closed by the thread below after a fixed 2 seconds, not when the page finishes loading,
		// or in onDestroy when the screen goes first.
		lodingProgressDialog = ProgressDialog.show(this, "", "Loading", true);
		base_LY_top = (LinearLayout) findViewById(R.id.base_LY_top);
		base_LY_top.setVisibility(View.GONE);
		// There is no try block. An intent without extras makes getExtras() null and onCreate
		// throws here.
		URL=getIntent().getExtras().getString("url");
		weightloss_surgery_webView=(WebView)WeightLossSurgeoryGrllContent.findViewById(R.id.weightloss_surgery_webView);
		weightloss_surgery_webView.getSettings().setJavaScriptEnabled(true);
		weightloss_surgery_webView.getSettings().getLoadWithOverviewMode();
		weightloss_surgery_webView.getSettings().setUseWideViewPort(true);
		weightloss_surgery_webView.getSettings().setAllowFileAccess(true);
		weightloss_surgery_webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; U; Android 2.0; en-us; Droid Build/ESD20) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17");
		weightloss_surgery_webView.getSettings().setBuiltInZoomControls(true);
		 weightloss_surgery_webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		 // The value is a percentage, so the page starts at 15% scale.
		 weightloss_surgery_webView.setInitialScale(15);
		 weightloss_surgery_webView.getSettings().setSupportZoom(true);
		 weightloss_surgery_webView.loadUrl(URL);
		 // A plain WebViewClient keeps tapped links inside this WebView.
		 weightloss_surgery_webView.setWebViewClient(new WebViewClient());
		
		 // runOnUiThread is needed because the dialog may only be closed on the UI thread.
		 final Thread dismissThread = new Thread() {

				@Override
				public void run() {
					try {
						sleep(2000);// 1 min=60000
						runOnUiThread(new Runnable() {
							public void run() {
								lodingProgressDialog.dismiss();
							}
						});

					} catch (InterruptedException e) {
						// When interrupted, the dismiss is skipped, and the dialog stays open
						// until onDestroy.
						e.printStackTrace();
					}
				}

			};

			dismissThread.start();
		 
		
	}

	@Override
	protected void onDestroy() {
		// Closed while its window exists; the thread's later dismiss then does nothing.
		lodingProgressDialog.dismiss();
		super.onDestroy();
	}

}
