/*
 * Shows a web page whose address arrives in the launching intent's "fburl" extra, inside the base
 * activity's content area with the top bar hidden. onCreate inflates the layout, finds the
 * WebView, then calls loadUrl, which needs that WebView to be set already. A blocking "Loading"
 * dialog appears first and a background thread closes it after a fixed 3 seconds, whether or not
 * the page has finished.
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

@SuppressLint("SetJavaScriptEnabled")
public class SupportGroupFbTrueRes extends BaseActivity {
	LinearLayout SupportGrllContent,SupportGrlldesign,base_LY_top;
	ProgressDialog lodingProgressDialog;
	WebView  support_group_webview;
	/**
	 * Stays "" if the extras lookup in loadUrl throws, and then the WebView is never configured or
	 * loaded.
	 */
	String URL = "";

	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		SupportGrllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		SupportGrllContent.setBackgroundColor(Color.WHITE);
		SupportGrlldesign = new LinearLayout(this);
		lodingProgressDialog = ProgressDialog.show(this, "", "Loading", true);
		
		SupportGrlldesign = (LinearLayout) getLayoutInflater().inflate(R.layout.facebook_webiew, null);
		SupportGrllContent.addView(SupportGrlldesign);
		
		support_group_webview=(WebView)SupportGrllContent.findViewById(R.id.support_group_webview);
		
		base_LY_top=(LinearLayout)findViewById(R.id.base_LY_top);
		base_LY_top.setVisibility(View.GONE);
		
		loadUrl();
		
			// The dismiss is posted through runOnUiThread because a dialog must be closed on the
			// UI thread. If the sleep is interrupted, the dialog stays open.
			final Thread dismissThread = new Thread() {

				@Override
				public void run() {
					try {
						sleep(3000);// 1 min=60000
						runOnUiThread(new Runnable() {
							public void run() {
								lodingProgressDialog.dismiss();
							}
						});

					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

			};
			dismissThread.start();

	
	}
	

		public void loadUrl()
		{
			try {
				// getExtras() returns null when the intent carries no extras. The
				// NullPointerException that follows is caught below and leaves a blank page.
				URL = getIntent().getExtras().getString("fburl");
				
					support_group_webview.getSettings().setJavaScriptEnabled(true);
			
					support_group_webview.getSettings().getLoadWithOverviewMode();
					support_group_webview.getSettings().setUseWideViewPort(true);
					support_group_webview.getSettings().setAllowFileAccess(true);
					support_group_webview.getSettings().setUserAgentString("Mozilla/5.0 (Linux; U; Android 2.0; en-us; Droid Build/ESD20) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17");
					support_group_webview.getSettings().setBuiltInZoomControls(true);
					support_group_webview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
					// The value is a percentage, so 12 starts the page at 12% scale.
					support_group_webview.setInitialScale(12);
					support_group_webview.getSettings().setSupportZoom(true);
					support_group_webview.loadUrl(URL);
					// A plain WebViewClient makes tapped links open in this WebView instead of
					// handing them to another app.
					support_group_webview.setWebViewClient(new WebViewClient());
				}
			 catch (Exception e) {
				e.printStackTrace();
			}
		}
	

}
