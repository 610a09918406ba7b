/*
 * Shows a fixed external web page in a WebView under a modal "Loading" dialog. onCreate shows the
 * dialog, inflates the layout into the base container, then configures and loads the page through
 * loadUrl. Last, it starts a background thread that closes the dialog after a fixed delay, whether
 * or not the page has finished loading.
 */
package com.aldalor.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

@SuppressLint("SetJavaScriptEnabled")
public class FitBitGetUrl extends BaseActivity {
	LinearLayout baseLL;
	RelativeLayout fitBitRR;
	WebView fitbit_login_webview_getpage;
	ProgressDialog lodingProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		// The true argument makes the dialog indeterminate; with this show overload it is also not
		// cancelable, so the user cannot close it with back. It stays up until the worker thread
		// dismisses it.
		lodingProgressDialog=ProgressDialog.show(this, "", "Loading", true);
		baseLL = (LinearLayout) findViewById(R.id.baseLinearLayout);
		fitBitRR = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.fitbit_geturl, null);
		baseLL.addView(fitBitRR);
		fitbit_login_webview_getpage = (WebView) baseLL.findViewById(R.id.fitbit_login_webview_getpage);

		loadUrl();
		
		
		// Dismiss the loading dialog after a fixed delay
		 Thread dismissThread = new Thread(){
				public void run(){
					try{
						// Waits 6000 ms, which is six seconds; the sleep runs on the worker
						// thread, so the UI thread stays responsive meanwhile.
						sleep(6000);
						// The dialog belongs to the UI thread, so the dismiss is posted there
						// rather than called from the worker thread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								lodingProgressDialog.dismiss();
							}
						});
					}
					catch(InterruptedException e){
						e.printStackTrace();
					}
				}
			};
			dismissThread.start();
			
	}

	/**
	 * Must be called after fitbit_login_webview_getpage has been looked up, since it dereferences
	 * that field. Every setting is applied before the load starts.
	 */
	public void loadUrl() {
		fitbit_login_webview_getpage.getSettings().setJavaScriptEnabled(true);
		fitbit_login_webview_getpage.getSettings().getLoadWithOverviewMode();
		fitbit_login_webview_getpage.getSettings().setUseWideViewPort(true);
		// Unlike FaqPage, file access is enabled here, so this WebView may load file: URLs.
		fitbit_login_webview_getpage.getSettings().setAllowFileAccess(true);
		fitbit_login_webview_getpage
				.getSettings()
				.setUserAgentString(
						"Mozilla/5.0 (Linux; U; Android 2.0; en-us; Droid Build/ESD20) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17");
		fitbit_login_webview_getpage.getSettings().setBuiltInZoomControls(true);
		fitbit_login_webview_getpage.getSettings().setDefaultZoom(
				WebSettings.ZoomDensity.FAR);
		fitbit_login_webview_getpage.setInitialScale(15);
		fitbit_login_webview_getpage.getSettings().setSupportZoom(true);

		fitbit_login_webview_getpage
				.loadUrl("http://www.shareasale.com/r.cfm?u=AFFILIATE_ID_PLACEHOLDER&b=301421&m=31379&afftrack=&urllink=www%2Efitbit%2Ecom%2Fstore ");

		// With a WebViewClient set, navigations, including server redirects from the loaded
		// address, stay in this WebView rather than being handed to another app.
		fitbit_login_webview_getpage.setWebViewClient(new WebViewClient());

	}

}
