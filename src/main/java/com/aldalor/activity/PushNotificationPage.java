/*
 * Shows a single on/off image that toggles push notifications and keeps the choice in the default
 * SharedPreferences under "tgpref". The stored flag is inverted: "1" means off. onCreate reads it
 * to pick the image and set checkValue. Each tap then flips checkValue, commits the opposite flag,
 * and registers with or unregisters from GCM.
 */
package com.aldalor.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gcm.GCMRegistrar;

public class PushNotificationPage extends BaseActivity{
	RelativeLayout inflatedLayout;
	LinearLayout pushBaseLayout;
	ImageView push_notification_btn;
	SharedPreferences preferences2;
	String tgpref="";
	/**
	 * Starts at "0" (off). onCreate raises it to "1" unless the pref says off, and the listener
	 * reads it to decide which way a tap goes.
	 */
	String checkValue = "0";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pushBaseLayout=(LinearLayout)findViewById(R.id.baseLinearLayout);
		inflatedLayout=new RelativeLayout(this);
		inflatedLayout=(RelativeLayout)getLayoutInflater().inflate(R.layout.push_notificaton, null);
		pushBaseLayout.addView(inflatedLayout);
	
		push_notification_btn=(ImageView)pushBaseLayout.findViewById(R.id.push_notification_btn);
		
		preferences2=PreferenceManager.getDefaultSharedPreferences(this);
		// The default "nothing" makes a first-time user see the toggle as on, since only "1"
		// counts as off.
		tgpref=PreferenceManager.getDefaultSharedPreferences(PushNotificationPage.this).getString("tgpref", "nothing");
		if(tgpref.equals("1"))
		{
			push_notification_btn.setBackgroundResource(R.drawable.off);
		}else
		{
			push_notification_btn.setBackgroundResource(R.drawable.on);
			checkValue = "1";
		}
		
		push_notification_btn.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// checkValue follows the stored pref: "0" while off, so a tap switches on and
				// registers; "1" while on, so a tap switches off.
				if (checkValue.equals("0")) {
					checkValue = "1";

					SharedPreferences.Editor editor=preferences2.edit();
					editor.putString("tgpref", "0");
					
					push_notification_btn.setBackgroundResource(R.drawable.on);
					// commit writes synchronously, so the flag is saved before registration
					// starts.
					editor.commit();
					// The registration result arrives later through GCM broadcasts. The image
					// already shows on, whether or not registration succeeds.
					GCMRegistrar.register(PushNotificationPage.this, Utils.GCMSenderId);
				
				}
				else if (checkValue.equals("1")) {
					checkValue = "0";
					SharedPreferences.Editor editor=preferences2.edit();
					editor.putString("tgpref", "1");
					editor.commit();
					push_notification_btn.setBackgroundResource(R.drawable.off);
					GCMRegistrar.unregister(PushNotificationPage.this);
				}
				
			}
		});
		
	
	}

}
