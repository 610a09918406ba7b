/*
 * Shows a bar of back, settings and home images wired to navigation. Back finishes this screen,
 * settings opens SettingActivity on top of it, and home returns to DashboardActivity.
 */
package com.aldalor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

public class SecondBase extends Activity{
	ImageView sebase_layout_back_imageview1,sebase_layout_my_setting_imageview1,sebase_layout_my_Home_imageview1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_second);
		sebase_layout_my_setting_imageview1=(ImageView)findViewById(R.id.sebase_layout_my_setting_imageview);
		sebase_layout_my_Home_imageview1=(ImageView)findViewById(R.id.sebase_layout_my_Home_imageview);
		sebase_layout_back_imageview1=(ImageView)findViewById(R.id.sebase_layout_back_imageview);
		sebase_layout_back_imageview1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				finish();
				
			}
		});
		
		sebase_layout_my_setting_imageview1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// No flags are set, so settings opens above this screen and Back returns here.
				Intent mIntent=new Intent(SecondBase.this, SettingActivity.class);
				startActivity(mIntent);
				
			}
		});
		
		sebase_layout_my_Home_imageview1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent mIntent=new Intent(SecondBase.this, DashboardActivity.class);
				// CLEAR_TOP: if a DashboardActivity is already in the task, every activity above
				// it is closed, so Home unwinds the stack rather than piling another dashboard on
				// top.
				mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(mIntent);
				// Ends this screen even when there was no dashboard in the stack for CLEAR_TOP to
				// clear.
				finish();
				
			}
		});
		
	}

}
