/*
 * Opens the clinic server's FitBit linking page for the signed-in user in a WebView and watches
 * the text of each loaded page. After every page finishes, injected JavaScript hands the body text
 * to MyJavaScriptInterface.processContent. On the UI thread, that method decides from the text and
 * the current URL whether linking succeeded, failed or is still in progress. On success it stores
 * "success" and opens FitBitUserBoard. A progress dialog shown at start is dismissed on every
 * outcome, including setup errors.
 */
package com.aldalor.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

@SuppressLint("SetJavaScriptEnabled") public class FitBitLogin extends BaseActivity {

	WebView fitbit_login_webview;
	LinearLayout baseLL;
	RelativeLayout fitBitRR;
	/**
	 * Last body text sent through the bridge. It is written on the bridge's thread and read in the
	 * runnable posted to the UI thread.
	 */
	String content1 = "";
	String user_id = "";
	String clinic_id = CLINIC_ID;
	TextView fitbit_login_textview;
	SharedPreferences myPrefs;
	Button fit_bit_login_connect_btn;
	ProgressDialog dialog;
	
	@Override	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		baseLL = (LinearLayout)findViewById(R.id.baseLinearLayout);
		fitBitRR = (RelativeLayout)getLayoutInflater().inflate(R.layout.fitbit_login_screen, null);	
		baseLL.addView(fitBitRR);
		
		fitbit_login_webview = (WebView)baseLL.findViewById(R.id.fitbit_login_webview);
		fitbit_login_textview = (TextView)baseLL.findViewById(R.id.fitbit_login_textview);
		
		// Shown before loading starts; every page finish, setup failure and bridge outcome
		// dismisses it.
		dialog = ProgressDialog.show(FitBitLogin.this, "", "Loading", true);
		
		
		myPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		// When no user is stored, the default "nothing" is sent as the user_id.
		user_id = myPrefs.getString("user_id","nothing");
		
		String URL = com.bridanor.android.service.CommonPostMethodBridanor.SERVER_URL + "apps/fitbits?clinic_id="+ clinic_id + "&user_id=" + user_id;
		
		FlurryAgent.logEvent("Fitbit Login Information");
		
		
		try {
			fitbit_login_webview.loadUrl(URL);
			try {
				fitbit_login_webview.getSettings().getLoadWithOverviewMode(); 
				fitbit_login_webview.getSettings().setUseWideViewPort(true);
				fitbit_login_webview.getSettings().setAllowFileAccess(false);
				fitbit_login_webview.getSettings().setUserAgentString("Mozilla/5.0 (Linux; U; Android 2.0; en-us; Droid Build/ESD20) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17");
				fitbit_login_webview.getSettings().setBuiltInZoomControls(true);
				fitbit_login_webview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
				// The scale is a percentage, so pages start zoomed far out.
				fitbit_login_webview.setInitialScale(15);
				fitbit_login_webview.getSettings().setSupportZoom(true);
				fitbit_login_webview.getSettings().setJavaScriptEnabled(true);
				// Registered under "INTERFACE", the name the script injected in onPageFinished
				// calls.
				fitbit_login_webview.addJavascriptInterface(new MyJavaScriptInterface(fitbit_login_textview), "INTERFACE");
				
			} catch (Exception e) {
				
				try {
					dialog.dismiss();
					e.setStackTrace(null);
				} catch (Exception e2) {
				dialog.dismiss();
				e2.printStackTrace();
				}
				// Returning here skips setting the WebViewClient, so no page text is ever sent to
				// the bridge.
				return;
			}
			
			fitbit_login_webview.setWebViewClient(new WebViewClient()
			{
				// The bridge stands only on the clinic server's pages and FitBit's https pages; any other page, a plain http one included, loads without it
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url)
				{
						if (url.startsWith(com.bridanor.android.service.CommonPostMethodBridanor.SERVER_URL) || url.startsWith("https://api.fitbit.com/"))
							view.addJavascriptInterface(new MyJavaScriptInterface(fitbit_login_textview), "INTERFACE");
						else
							view.removeJavascriptInterface("INTERFACE");
						// Returning false lets the WebView load every URL itself after the bridge
						// is added or removed.
						return false;
				}
				
				// Hands the loaded page's body text to the JavaScript bridge
				@Override
				public void onPageFinished(WebView view, String url) 
				{
						try 
						{
							// Runs for every finished page, redirects included, so processContent
							// may be called several times in one login.
							view.loadUrl("javascript:window.INTERFACE.processContent(document.getElementsByTagName('body')[0].innerText);");
							dialog.dismiss();
							
						} 
						catch (Exception e)
						{
							dialog.dismiss();
						e.printStackTrace();
						}
				}
				
				
			});
			
		} 
		   
		catch (Exception e)
		{
			dialog.dismiss();
			e.printStackTrace();
		}
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
	}
	
	 class MyJavaScriptInterface 
	 {
	        
		private TextView contentView;
	        
		public MyJavaScriptInterface(TextView aContentView)
		{
			    this.contentView = aContentView;
		}
	        
	 	@JavascriptInterface
	 	public void processContent(final String aContent)
	 	{
	 		  // Bridge methods run off the UI thread, so the view updates and navigation below are
	 		  // posted to contentView.
	 		  content1 = aContent;
	 		  final String content = aContent;
	 		  contentView.post(new Runnable()
	 		  {
	 		        @Override
	 		        public void run() 
	 		        {
	 		        	 
	 		        	contentView.setText(content);
	 		        	Log.i("contentView.setText(content)  ", content);
	 		        	
	 		        	 // Read inside the runnable because WebView methods must be called on the
	 		        	 // UI thread.
	 		        	 String contentUrl = fitbit_login_webview.getUrl();
	 		        	
		 		        // Only a page of the clinic's server may report the link; any other page can call the bridge too.
		 		        if(content1.equals("success") && contentUrl.startsWith(com.bridanor.android.service.CommonPostMethodBridanor.SERVER_URL))
		 		        {
		 		        	
		 		        	SharedPreferences.Editor prefsEditorrr = myPrefs.edit();
		 		        	// The stored flag holds the body text, which is exactly "success" in
		 		        	// this branch.
		 		        	prefsEditorrr.putString("success",content1);
		 		        	prefsEditorrr.commit();
		 		        												      
	 		        		fitbit_login_webview.setVisibility(View.GONE);	
							Intent intent = new Intent(FitBitLogin.this,FitBitUserBoard.class);
							startActivity(intent);
							dialog.dismiss();
							// Finishing removes the login screen, so back does not return to it.
							finish();
							
				        }
		 		        
		 		        else if(contentUrl.equals("http://api.fitbit.com/oauth/authorize?oauth_token=YOUR_OAUTH_TOKEN"))
		 		        {
		 		        	
		 		        	fitbit_login_webview.setVisibility(View.GONE);	
							Intent intent = new Intent(FitBitLogin.this,FitBitUserBoard.class);
							startActivity(intent);
							dialog.dismiss();
							finish();
				        }
		 		        
		 		        
		 		        else if(contentUrl.equals("https://api.fitbit.com/oauth"))
		 		        {
		 					dialog.dismiss();
		 					finish();
				        }
		 		        
		 		        else if(content1.equals("error"))
		 		        {
		 					dialog.dismiss();
		 					finish();
				        }
		 		        else
   		        	{
   		        		// Any other text means linking is still in progress; the page stays open
   		        		// and only the dialog is dismissed.
   		        		Log.i("Dismiss=========", "Dismiss response");
   		        		dialog.dismiss();
   		        	}
		 		        
	 		        } 
	 		  });				

	 	}	       
	}
	
}
