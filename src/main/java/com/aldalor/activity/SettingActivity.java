/*
 * Settings menu inside the BaseActivity frame. It inflates its layout into the base container and
 * wires three buttons, each starting a screen on top of this one: the push notification toggle,
 * personal and surgery info, and terms and conditions. It passes no extras and keeps no state of
 * its own.
 */
package com.aldalor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SettingActivity extends BaseActivity{
	LinearLayout baseLayout;
	RelativeLayout inflatedLayout;
	Button setting_page_notification,setting_page_ParsonalInfobtn,setting_page_termsAndcondition;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseLayout=(LinearLayout)findViewById(R.id.baseLinearLayout);
		inflatedLayout=new RelativeLayout(this);
		// Inflated with a null parent, so size attributes on the XML root are dropped and addView
		// applies the container's default layout params.
		inflatedLayout=(RelativeLayout)getLayoutInflater().inflate(R.layout.setting_info, null);
		baseLayout.addView(inflatedLayout);
	
		// Looked up through baseLayout because the inflated views sit inside it after addView.
		setting_page_notification=(Button)baseLayout.findViewById(R.id.setting_page_notification);
		setting_page_ParsonalInfobtn=(Button)baseLayout.findViewById(R.id.setting_page_ParsonalInfobtn);
		setting_page_termsAndcondition=(Button)baseLayout.findViewById(R.id.setting_page_termsAndcondition);
		
		// Set in code, so it replaces whatever text the layout defines.
		setting_page_ParsonalInfobtn.setText("Personal & Surgery Info");
		
		setting_page_notification.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// PushNotificationPage reads and writes the notification preference itself, so
				// nothing is passed.
				Intent i = new Intent(SettingActivity.this, PushNotificationPage.class);
				SettingActivity.this.startActivity(i);
				
			}
		});
	
		setting_page_ParsonalInfobtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 Intent i= new Intent(SettingActivity.this, MeAndMysergery.class);
				  SettingActivity.this.startActivity(i);
				
			}
		});		
	
		setting_page_termsAndcondition.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent i= new Intent(SettingActivity.this, TermAndConditionPage.class);
				SettingActivity.this.startActivity(i);
				
			}
		});
		
		
	}
	

}
