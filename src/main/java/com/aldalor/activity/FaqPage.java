/*
 * Opens a web page whose address arrives in the intent extra "url". The page is shown in a WebView
 * that is inflated into the base container, with the top bar hidden and a white background. All
 * settings are applied before loadUrl, so the first request already uses them.
 */
package com.aldalor.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

public class FaqPage extends BaseActivity {
	LinearLayout FaqBasell;
	LinearLayout Faqinflate;
	WebView faq_webview;
	LinearLayout base_LY_top;

	String URL = "";

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		base_LY_top = (LinearLayout) findViewById(R.id.base_LY_top);
		base_LY_top.setVisibility(View.GONE);
		FaqBasell = (LinearLayout) findViewById(R.id.baseLinearLayout);
		FaqBasell.setBackgroundColor(Color.WHITE);
		Faqinflate = new LinearLayout(this);
		Faqinflate = (LinearLayout) getLayoutInflater().inflate(
				R.layout.faq_page, null);
		FaqBasell.addView(Faqinflate);
		faq_webview = (WebView) FaqBasell.findViewById(R.id.faq_webview);

		URL = getIntent().getExtras().getString("url");

		faq_webview.getSettings().setJavaScriptEnabled(true);
		faq_webview.getSettings().getLoadWithOverviewMode();
faq_webview.getSettings().setUseWideViewPort(true);
		// With file access off, this WebView will not load file: URLs from the device.
		faq_webview.getSettings().setAllowFileAccess(false);       
	
// Servers see this fixed mobile browser identity instead of the WebView's default one.
faq_webview.getSettings().setUserAgentString("Mozilla/5.0 (Linux; U; Android 2.0; en-us; Droid Build/ESD20) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17");
		faq_webview.getSettings().setBuiltInZoomControls(true);
		faq_webview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		// A scale of 15 is 15 percent, so a wide page starts zoomed far out; the zoom settings let
		// the user enlarge it.
		faq_webview.setInitialScale(15);

		faq_webview.getSettings().setSupportZoom(true);

		faq_webview.loadUrl(URL);
		// A plain WebViewClient makes links clicked in the page load inside this WebView rather
		// than being handed to another app.
		faq_webview.setWebViewClient(new WebViewClient());

	}

}
