/*
 * Shows a web page whose address comes from a server response shaped like
 * {"response":{"url":...}}. Any cached response is handled first, so a page appears without
 * waiting. When the device is online, a background request then fetches a fresh response, caches
 * it and handles it again. handleResult pulls out the url and calls loadUrl, which configures the
 * WebView. loadUrl reads the page from the network when online and only from the WebView cache
 * when offline.
 */
package com.aldalor.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.aldalor.controller.PostMethodInterface;
import com.aldalor.utils.AldaLorUtils;
import com.aldalor.utils.CacheUtils;
import com.bridanor.android.service.CommonPostMethodBridanor;

import java.io.File;

import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
public class VitaminsSupplements extends BaseActivity {

	/**
	 * Sent as the second argument of supportGroup alongside CLINIC_ID.
	 */
	private String MENU_ID = "8";
	private LinearLayout VictaminsllContent, Victaminslldesign, base_LY_top;

	private WebView vitamins_webview_supplements;
	/**
	 * Holds the cached response, which is "" when nothing is cached, until the background task
	 * overwrites it with the server's reply.
	 */
	private String URL = "", GetResponceForParse;

	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		VictaminsllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		VictaminsllContent.setBackgroundColor(Color.WHITE);
		base_LY_top = (LinearLayout) findViewById(R.id.base_LY_top);
		Victaminslldesign = new LinearLayout(this);
		Victaminslldesign = (LinearLayout) getLayoutInflater().inflate(R.layout.vitamins_supplements, null);
		VictaminsllContent.addView(Victaminslldesign);

		vitamins_webview_supplements = (WebView) VictaminsllContent.findViewById(R.id.vitamins_webview_supplements);
		base_LY_top.setVisibility(View.GONE);
		GetResponceForParse = CacheUtils.getVitaminSupplementData(
				getApplicationContext());
		
		if (!GetResponceForParse.equalsIgnoreCase(""))
			handleResult(GetResponceForParse);
		
		// The fetch also runs when a cached copy was already shown, so the page can load twice,
		// the second time with the fresh url.
		if (AldaLorUtils.isConnectivityAvailable(getApplicationContext())) {

			new YourAsyncTaskVictaminsUrl().execute();
		} else {
			// The popup appears only when offline with nothing cached. With a cache, the cached
			// page stays up.
			if (GetResponceForParse.equalsIgnoreCase("")) {
				AldaLorUtils.showDialogPopUp(this,
						"The application requires working internet connection.");
			}
		}
	}

	public void loadUrl() {
		vitamins_webview_supplements.getSettings().setJavaScriptEnabled(true);

		vitamins_webview_supplements.getSettings().getLoadWithOverviewMode();
		vitamins_webview_supplements.getSettings().setUseWideViewPort(true);
		vitamins_webview_supplements.getSettings().setAllowFileAccess(true);
		vitamins_webview_supplements.getSettings()
				.setUserAgentString(
						"Mozilla/5.0 (Linux; U; Android 2.0; en-us; Droid Build/ESD20) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17");
		vitamins_webview_supplements.getSettings()
				.setBuiltInZoomControls(true);
		vitamins_webview_supplements.getSettings().setDefaultZoom(
				WebSettings.ZoomDensity.FAR);
		vitamins_webview_supplements.setInitialScale(15);
		vitamins_webview_supplements.getSettings().setSupportZoom(true);

		// Cache pages so they can be shown offline
		vitamins_webview_supplements.getSettings().setAppCacheMaxSize(8388608);
		String appCachePath = getApplicationContext().getCacheDir()
				.getAbsolutePath();
		Log.e(getClass().getName(), "appCachePath = " + appCachePath);
		vitamins_webview_supplements.getSettings().setAppCachePath(appCachePath);
		// The mode is picked each time a page loads. Offline, LOAD_CACHE_ONLY shows only what an
		// earlier online load stored.
		if (AldaLorUtils.isConnectivityAvailable(getApplicationContext())) {
			vitamins_webview_supplements.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		}else
		{
			vitamins_webview_supplements.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
		}
		vitamins_webview_supplements.loadUrl(URL);
		vitamins_webview_supplements.setWebViewClient(new WebViewClient());
		vitamins_webview_supplements.getSettings().setLoadsImagesAutomatically(true);
	}

	class YourAsyncTaskVictaminsUrl extends AsyncTask<Void, Void, Void> {
		private ProgressDialog _ProgressDialog;

		/**
		 * No dialog when a cached copy is already showing. _ProgressDialog then stays null, which
		 * is why onPostExecute checks it.
		 */
		protected void onPreExecute() {

			// We can do UI initialisations here
			if (GetResponceForParse.equalsIgnoreCase(""))

				_ProgressDialog = ProgressDialog.show(VitaminsSupplements.this, "", "Loading", true);

		}

		/**
		 * If supportGroup throws, GetResponceForParse still holds the cached string, which
		 * onPostExecute writes back and loads again.
		 */
		protected Void doInBackground(Void... params) {

			try {
				PostMethodInterface postMethodtable = new CommonPostMethodBridanor();
				// A failed request gives null, which onPostExecute neither caches nor loads.
				GetResponceForParse = postMethodtable.supportGroup(CLINIC_ID,MENU_ID);

				Log.d("GetResponceForParse------------------------------------", GetResponceForParse);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		protected void onPostExecute(Void result) {
			if (_ProgressDialog != null && _ProgressDialog.isShowing())
				_ProgressDialog.dismiss();

			// The raw response is cached before it is parsed, so even an unparseable body replaces
			// the cached copy. A failed request (null) keeps the cached copy and the page.
			if (GetResponceForParse != null) {
				CacheUtils.setVitaminSupplementData(
						getApplicationContext(), GetResponceForParse);
				handleResult(GetResponceForParse);
			}
		}
	}
	
	/**
	 * A missing "response" or "url" key throws a JSONException that is caught, leaving the current
	 * page. An empty url, as in {"response":{"url":""}}, is skipped the same way.
	 */
	private void handleResult(String result) {
		try {
			JSONObject jo = new JSONObject(result);
			JSONObject JSONResponse = jo.getJSONObject("response");

			String Url = JSONResponse.getString("url");
			if (!Url.equals("")) {
				URL = Url;
				loadUrl();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the application context's cache directory.
	 */
	public File getCacheDir() {
		return getApplicationContext().getCacheDir();
	}
}
