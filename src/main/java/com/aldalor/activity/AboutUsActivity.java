/*
 * Fills the screen with cached content first, then, when a connection exists, fetches a fresh JSON
 * reply in YourAsyncTaskAboutUs, caches it and parses it again. handleResponse handles cached and
 * fresh replies the same way. When "is_url" is "1" it opens BariWebViewActivity with the given url
 * and closes this screen. Otherwise it passes title, HTML content and image name to loadData. The
 * loading dialog appears only when there is nothing cached. An offline start with an empty cache
 * shows a popup instead.
 */
package com.aldalor.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldalor.utils.AldaLorUtils;
import com.aldalor.utils.CacheUtils;
import com.bridanor.android.service.CommonPostMethodBridanor;

import org.json.JSONObject;

public class AboutUsActivity extends BaseActivity {

	WebView about_us_page_web_descri;
	ImageView aboutus_page_imageView;
	TextView about_us_titletxt;
	String mContent = "";
	String mTitle = "";
	String mPicture = "";
	ImageLoader imageloader;
	private String mCacheData = "";
	/**
	 * Sent with CLINIC_ID to supportGroup; it selects which menu's reply this screen receives.
	 */
	private static final String MENU_ID = "13";



	LinearLayout AboutUsFalseResllContent;
	LinearLayout AboutUsFalseReslldesign;
	LinearLayout base_LY_top;
	TextView about_us_destxt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageloader = new ImageLoader(this.getApplicationContext());

		AboutUsFalseResllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		AboutUsFalseReslldesign = new LinearLayout(this);
		AboutUsFalseReslldesign = (LinearLayout) getLayoutInflater().inflate(
				R.layout.about_us_false_response, null);
		AboutUsFalseResllContent.addView(AboutUsFalseReslldesign);

		base_LY_top = (LinearLayout) findViewById(R.id.base_LY_top);
		base_LY_top.setVisibility(View.GONE);   
		
		

		about_us_titletxt = (TextView) AboutUsFalseResllContent
				.findViewById(R.id.about_us_titletxt);
		aboutus_page_imageView = (ImageView) AboutUsFalseResllContent
				.findViewById(R.id.aboutus_page_imageView);

		about_us_page_web_descri = (WebView) AboutUsFalseResllContent
				.findViewById(R.id.about_us_destxt);

		// Showing the cached reply before any request gives the user content at once; a later
		// network reply redraws over it.
		mCacheData = CacheUtils.getAboutUsData(AboutUsActivity.this);
		if (!mCacheData.equalsIgnoreCase("")) {
			handleResponse(mCacheData);
		}

		// When offline with cached data, the cached screen stays and no message is shown.
		if (AldaLorUtils.isConnectivityAvailable(AboutUsActivity.this)) {
			new YourAsyncTaskAboutUs().execute();
		} else {
			if (mCacheData.equalsIgnoreCase("")) {
				AldaLorUtils
						.showDialogPopUp(AboutUsActivity.this,
								"The application requires working internet connection.");
			}

		}

	}

	/**
	 * call load about us page data.
	 * 
	 * @param content
	 * @param title
	 * @param picture
	 */
	public void loadData(String content, String title, String picture) {
		

		about_us_titletxt.setText(title);
		// The null base URL means the content is loaded as a plain HTML string, decoded as UTF-8.
		about_us_page_web_descri.loadDataWithBaseURL(null, content, "text/html",
				"UTF-8", null);
		AldaLorUtils.setWebUtils(about_us_page_web_descri);
		try {
			// The image URL is the server base plus the thumb folder plus the image name, and the
			// tag holds the same URL given to displayImage.
			aboutus_page_imageView
					.setTag(CommonPostMethodBridanor.SERVER_URL + "apps/uploads/recipe/thumb/"
							+ picture);
			imageloader.displayImage(
					CommonPostMethodBridanor.SERVER_URL + "apps/uploads/recipe/thumb/"
							+ picture, this,
					aboutus_page_imageView);
		} catch (Exception e) {
		}
	}


	/**
	 * Parses the response and either opens the web view or shows the
	 * content, title and image.
	 * 
	 * @param mResponse
	 */
	public void handleResponse(String mResponse) {
		try {
			JSONObject myjson = new JSONObject(mResponse);

			JSONObject myjson1 = myjson.getJSONObject("response");

			String url = myjson1.getString("is_url");
			// Only the exact string "1" redirects; any other value, including "0", takes the
			// content branch.
			if (url.equals("1")) {
				Intent intent = new Intent(AboutUsActivity.this,
						BariWebViewActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString(BariWebViewActivity.B_KEY_URL, myjson1.getString("url"));
				intent.putExtras(bundle);
				startActivity(intent);
				// Finishing removes this screen from the back stack, so leaving the web view does
				// not return to an empty about page.
				finish();

			} else {
				String content = myjson1.getString("content");
				String title = myjson1.getString("title");
				String picture = myjson1.getString("image");
				loadData(content, title, picture);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * call support group web service
	 * 
	 */
	class YourAsyncTaskAboutUs extends AsyncTask<Void, Void, Void> {

		private ProgressDialog mProgressDialog;
		private String mResponse = "";

		@Override
		protected void onPreExecute() {
			// With cached content the dialog is never created and mProgressDialog stays null,
			// which the null check in onPostExecute relies on.
			if (mCacheData.equalsIgnoreCase("")) {
				mProgressDialog = ProgressDialog.show(AboutUsActivity.this,
						"", "Loading", true);
			}

		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// A failed request gives null, and if the call throws mResponse stays empty;
				// onPostExecute caches and parses neither.
				mResponse = new CommonPostMethodBridanor().supportGroup(CLINIC_ID,
						MENU_ID);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// The cache is written before parsing, so any reply replaces the previous cache, even
			// one that fails to parse. A failed request keeps the cached copy and the screen.
			if (mResponse != null && !mResponse.equals("")) {
				CacheUtils
						.setAboutUsData(AboutUsActivity.this, mResponse);

				handleResponse(mResponse);
			}
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
		}
	}
}
