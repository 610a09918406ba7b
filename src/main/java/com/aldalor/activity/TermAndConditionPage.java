/*
 * Shows a static HTML page bundled as a raw resource. PlayWithRawFiles reads the resource line by
 * line into a buffer and loads it into the WebView as text/html. A blocking "Loading" dialog
 * covers the screen meanwhile, closed by a timed thread or by onDestroy.
 */
package com.aldalor.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class TermAndConditionPage extends BaseActivity {
	LinearLayout TermAndConditionllContent, TermAndConditionlldesign,base_LY_top;
	WebView termsWebView;
	ProgressDialog lodingProgressDialog;

	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		TermAndConditionllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		TermAndConditionlldesign = new LinearLayout(this);
		TermAndConditionlldesign = (LinearLayout) getLayoutInflater().inflate(
				R.layout.term_and_condition, null);
		TermAndConditionllContent.addView(TermAndConditionlldesign);
		// Closed by the thread below after a fixed 3 seconds, whether or not the content has
		// rendered, or in onDestroy when the page goes first.
		lodingProgressDialog = ProgressDialog.show(this, "", "Loading", true);
		termsWebView = (WebView) TermAndConditionllContent
				.findViewById(R.id.term_codition_txt);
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
		// Scrollbars fade out when the view is idle.
		termsWebView.setScrollbarFadingEnabled(true);

		// Any read failure is swallowed, leaving the WebView empty with no message to the user.
		try {
			PlayWithRawFiles();
		} catch (Exception e1) {

		}

	}

	@Override
	protected void onDestroy() {
		lodingProgressDialog.dismiss();
		super.onDestroy();
	}
    //-----------------------------------------------------------------------------
	// Reading the HTML text from a resource
	//-----------------------------------------------------------------------------
	public void PlayWithRawFiles() throws IOException {

		String str = "";
		// Each line is re-joined with "\n", so every line, including the last, ends with a
		// newline.
		StringBuffer buf = new StringBuffer();
		// The raw stream is opened through an id from R.drawable.
		InputStream is = this.getResources().openRawResource(R.drawable.app_ins);
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		if (is != null) {
			while ((str = reader.readLine()) != null) {
				buf.append(str + "\n");
			}
		}
		is.close();

		termsWebView.setHorizontalScrollBarEnabled(true);
		termsWebView.setVerticalScrollBarEnabled(true);
		termsWebView.setWebViewClient(new WebViewClient());
		termsWebView.getSettings().setJavaScriptEnabled(true);
		// Loads the buffered markup as UTF-8 HTML, with "fake-url" as the base URL and no history
		// URL.
		termsWebView.loadDataWithBaseURL("fake-url", buf.toString(), "text/html", "UTF-8", null);

	}

}
