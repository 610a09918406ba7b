/*
 * Displays the URL passed under B_KEY_URL in a WebView on a black, vertically centred layout. A
 * loading dialog stays up until a page finishes. The cache mode is chosen by connectivity, so
 * previously cached pages can load offline. The back key walks the WebView history before closing
 * the screen.
 */
package com.aldalor.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.aldalor.utils.AldaLorUtils;

import java.io.File;

public class BariWebViewActivity extends BaseActivity {

	/**
	 * AboutUsActivity stores the redirect URL under this key when it opens this screen.
	 */
	public static final String B_KEY_URL = "B_KEY_URL";

	private WebView webView;
	private ProgressDialog lodingProgressDialog;
	private LinearLayout onLineSeminarBasell;

	private LinearLayout onLineSeminarinflate;

	static final String MSG_DATA_LOADING = "Loading...";

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		base_LY_top.setVisibility(View.GONE);
		onLineSeminarBasell = (LinearLayout) findViewById(R.id.baseLinearLayout);
		onLineSeminarBasell.setBackgroundColor(Color.BLACK);
		onLineSeminarBasell.setGravity(Gravity.CENTER_VERTICAL);
		onLineSeminarinflate = new LinearLayout(this);

		// Shown before the page is requested; the WebViewClient set below dismisses it.
		lodingProgressDialog = ProgressDialog.show(
				BariWebViewActivity.this, "", MSG_DATA_LOADING, true);

		onLineSeminarinflate = (LinearLayout) getLayoutInflater().inflate(
				R.layout.bari_webview, null);
		onLineSeminarBasell.addView(onLineSeminarinflate);

		webView = (WebView) onLineSeminarinflate
				.findViewById(R.id.onlineseminar_webview);
		Bundle extras = getIntent().getExtras();
		String URL = extras.getString(B_KEY_URL);
		webView.setVisibility(LinearLayout.VISIBLE);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().getLoadWithOverviewMode();
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setAllowFileAccess(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			webView.getSettings().setAllowFileAccessFromFileURLs(false);
			webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
		}
		webView.getSettings()
				.setUserAgentString(
						"Mozilla/5.0 (Linux; U; Android 2.0; en-us; Droid Build/ESD20) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17");
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		// An initial scale of 15 percent shows the page zoomed out; the built-in zoom controls let
		// the user enlarge it.
		webView.setInitialScale(15);
		webView.getSettings().setSupportZoom(true);

		// Cache Size 8 MB
		webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
		String appCachePath = getApplicationContext().getCacheDir()
				.getAbsolutePath();
		Log.e(this.getClass().getName(), "appCachePath = " + appCachePath);

		// Set Path for Cache
		webView.getSettings().setAppCachePath(appCachePath);
		// Online, pages load normally and fill the cache. Offline, LOAD_CACHE_ONLY serves only
		// what was stored, so a page never cached cannot load.
		if (AldaLorUtils
				.isConnectivityAvailable(getApplicationContext())) {
			webView.getSettings().setCacheMode(
					WebSettings.LOAD_DEFAULT);
		} else {
			webView.getSettings().setCacheMode(
					WebSettings.LOAD_CACHE_ONLY);
		}

		webView.loadUrl(URL);
		WebViewClient client = new WebViewClient() {
			// This fires after each finished page load, including later navigations; dismissing a
			// dialog that is already closed does nothing.
			public void onPageFinished(WebView view, String url) {
				lodingProgressDialog.dismiss();
			}
		};
		webView.setWebViewClient(client);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed by returning true, which stops the default handling from
		// closing the screen while history remains.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					finish();
				}
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public File getCacheDir() {
		return getApplicationContext().getCacheDir();
	}
}
