package com.aldalor.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

/**
 * Screen that shows the page named by the "url" extra in a WebView inside the base layout, behind
 * a loading dialog.
 */
public class AboutUs extends BaseActivity {
	
	WebView about_us_webview;
	String URL = "";
	String content = "";
	String title = "";

	LinearLayout AboutUsTrueResllContent;
	LinearLayout AboutUsTrueReslldesign;
	LinearLayout base_LY_top;
	ProgressDialog lodingProgressDialog;

	/** Called when the activity is first created. */
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		
		AboutUsTrueResllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		AboutUsTrueReslldesign = new LinearLayout(this);
		AboutUsTrueReslldesign = (LinearLayout) getLayoutInflater().inflate(
                R.layout.about_us_page, null);
		AboutUsTrueResllContent.addView(AboutUsTrueReslldesign);
		
		lodingProgressDialog = ProgressDialog.show(AboutUs.this, "", "Loading", true);
		about_us_webview = (WebView)AboutUsTrueResllContent.findViewById(R.id.about_us_webview);
		base_LY_top = (LinearLayout) findViewById(R.id.base_LY_top);
		base_LY_top.setVisibility(View.GONE);
		
		Bundle extras = getIntent().getExtras();
		// The launching intent must carry extras with a "url" entry; getExtras() returns null when
		// no extras were set.
		URL = extras.getString("url");
		
		about_us_webview.getSettings().setJavaScriptEnabled(true);
		about_us_webview.getSettings().getLoadWithOverviewMode();
		about_us_webview.getSettings().setUseWideViewPort(true);
		about_us_webview.getSettings().setAllowFileAccess(true);
		// The two file-URL restrictions exist only from API 16, so the check keeps older devices
		// from calling them.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			about_us_webview.getSettings().setAllowFileAccessFromFileURLs(false);
			about_us_webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
		}
		about_us_webview.getSettings().setUserAgentString(
				"Mozilla/5.0 (Linux; U; Android 2.0; en-us; Droid Build/ESD20) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17");
		about_us_webview.getSettings().setBuiltInZoomControls(true);
		about_us_webview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		// The value is a percentage: 15 starts the page at 15% scale, zoomed far out.
		about_us_webview.setInitialScale(15);
		about_us_webview.getSettings().setSupportZoom(true);
		
		
		about_us_webview.loadUrl(URL);
		
	// The dialog closes on a fixed 4000 ms timer, not when the page finishes, or when the screen
	// is destroyed first. Dismissal is posted to the UI thread because dialogs must be touched
	// there.
	final Thread dismissThread = new Thread() {
			public void run() {
				try {
					sleep(4000);
					// keep the progress dialog up for 4 seconds while the page loads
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

	@Override
	protected void onDestroy() {
		// Closed while its window exists; the timer's later dismiss then does nothing.
		lodingProgressDialog.dismiss();
		super.onDestroy();
	}
	
}
