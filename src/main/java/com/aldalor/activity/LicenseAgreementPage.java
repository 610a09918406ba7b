/*
 * Shows an HTML agreement read from a raw resource in a JavaScript-enabled WebView. On agreement
 * it stores i_agree = "1" in the default shared preferences and moves to the next screen. Two
 * controls record the agreement but route differently. The agree text checks only logedValue,
 * while the button row also checks check_status and can lead to Doctor_intro_activity.
 */
package com.aldalor.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

@SuppressLint("SetJavaScriptEnabled")
public class LicenseAgreementPage extends Activity
{
	TextView license_agree_btn;
	WebView license_webView_txt;
	/**
	 * Both are read from preferences in the click handlers, with "nothing" as the default.
	 */
	String checkValue=null,checkValue1=null;
	LinearLayout agreement_btn_ll;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.license_agreement);
		license_agree_btn=(TextView)findViewById(R.id.license_agree_btn);
		license_webView_txt = (WebView) findViewById(R.id.license_webView_txt); 
		final SharedPreferences  myPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		   license_webView_txt.setWebChromeClient(new WebChromeClient());
		   agreement_btn_ll=(LinearLayout) findViewById(R.id.agreement_btn_ll);
		   // If reading fails, the WebView is left empty and the buttons still work.
		   try {
			PlayWithRawFiles();
		} catch (Exception e) {
			String str_html = new String();
		}
		   
		   license_agree_btn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
	   				// commit writes synchronously, so the next screen already sees i_agree = "1".
	   				SharedPreferences.Editor prefsEditor = myPrefs.edit();
					prefsEditor.putString("i_agree", "1");
	   				prefsEditor.commit();
	   				 checkValue = myPrefs.getString("check_status", "nothing");
		   			  checkValue1 = myPrefs.getString("logedValue", "nothing");
	   				  // A logedValue ending in "1" goes to the dashboard; anything else, including
	   				  // a missing value, goes to RequiredActivity. endsWith means "11" also
	   				  // counts.
	   				  if(checkValue1.endsWith("nothing"))
		   				{
		   					Intent mIntent = new Intent(LicenseAgreementPage.this,RequiredActivity.class);
		   					startActivity(mIntent);
		   					finish();	
		   				}else if(checkValue1.endsWith("1"))
		   				{
		   					Intent mIntent = new Intent(LicenseAgreementPage.this,DashboardActivity.class);
		   					startActivity(mIntent);
		   					finish();
		   				}else
		   				{
		   					Intent mIntent = new Intent(LicenseAgreementPage.this,RequiredActivity.class);
		   					startActivity(mIntent);
		   					finish();
		   				}
	   				  finish();
					
				}
			});
		   agreement_btn_ll.setOnClickListener(new OnClickListener()
		   {

			@Override
			public void onClick(View v) {
				
   				SharedPreferences.Editor prefsEditor = myPrefs.edit();
				prefsEditor.putString("i_agree", "1");
   				prefsEditor.commit();
   				 checkValue = myPrefs.getString("check_status", "nothing");
	   			 checkValue1 = myPrefs.getString("logedValue", "nothing");
	   			 // A missing check_status leads to the intro screen. check_status "1" with no
	   			 // logedValue leads to RequiredActivity, and a logedValue ending in "1" leads to
	   			 // the dashboard. For example, check_status "1" with logedValue "0" falls through
	   			 // to the intro screen.
	   			 if(checkValue.equals("nothing"))
   				{
   					Intent mIntent = new Intent(LicenseAgreementPage.this, Doctor_intro_activity.class);
   						startActivity(mIntent);
   						finish();	
   					}else if(checkValue.equals("1") && checkValue1.endsWith("nothing"))
	   				{	
	   					Intent mIntent = new Intent(LicenseAgreementPage.this, RequiredActivity.class);
	   					startActivity(mIntent);
	   					finish();	
	   			
	   				}else if(checkValue1.endsWith("1"))
	   				{
	   					Intent mIntent = new Intent(LicenseAgreementPage.this, DashboardActivity.class);
	   					startActivity(mIntent);
	   					finish();	
	   				}else{
	   					Intent mIntent = new Intent(LicenseAgreementPage.this, Doctor_intro_activity.class);
	   					startActivity(mIntent);
	   					finish();
	   					
	   				}
	   			 finish();
			}
		  });	
		}
		
	/**
	 * Reads the resource line by line, adds "\n" back after each line, and loads the result into
	 * the WebView. An IOException is passed to the caller.
	 */
	public void PlayWithRawFiles() throws IOException 
		{ 
		   String str = ""; 
		   StringBuffer buf = new StringBuffer(); 
		   InputStream is = this.getResources().openRawResource(R.drawable.app_ins); 
		   BufferedReader reader = new BufferedReader(new InputStreamReader(is)); 
		   if (is != null) { 
		 
		       while ((str = reader.readLine()) != null) { 
		 
		           buf.append(str + "\n" ); 
		 
		       } 
		   } 
		   is.close(); 
		  
		   
		   license_webView_txt.setWebViewClient(new WebViewClient());
		   license_webView_txt.setHorizontalScrollBarEnabled(true);
		   license_webView_txt.setVerticalScrollBarEnabled(true);
		   license_webView_txt.setWebViewClient(new WebViewClient());
		   license_webView_txt.setWebViewClient(new WebViewClient());
		   // JavaScript is turned on for the loaded agreement page.
		   license_webView_txt.getSettings().setJavaScriptEnabled(true);
		   license_webView_txt.setScrollbarFadingEnabled(true);
		   // Loaded as UTF-8 HTML with a non-null base URL rather than from a file or network
		   // address.
		   license_webView_txt.loadDataWithBaseURL("fake-url", buf.toString(), "text/html",
			        "UTF-8", null);

		} 
	
}
