/*
 * Screen that asks a yes-or-no question by adding the fit_bit_main layout into the base activity's
 * content area. Yes opens FitBitLogin and No opens FitBitScreenThree. Neither choice finishes this
 * activity, so Back returns here.
 */
package com.aldalor.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class FitBitMainActivity extends BaseActivity {

	LinearLayout FitBitBasell;
	RelativeLayout FitBitinflate;
	
	Button fitbit_yes_btn, fitbit_no_btn;
	
	SharedPreferences myPrefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		FitBitBasell = (LinearLayout) findViewById(R.id.baseLinearLayout);

		// Inflated with no parent and then attached by addView, so the root gets the default
		// layout params addView assigns, not the layout_ attributes from its XML.
		FitBitinflate = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.fit_bit_main, null);
		FitBitBasell.addView(FitBitinflate);

		fitbit_yes_btn = (Button) FitBitBasell.findViewById(R.id.fitbit_yes_btn);
		fitbit_no_btn = (Button) FitBitBasell.findViewById(R.id.fitbit_no_btn);
		
		myPrefs = PreferenceManager.getDefaultSharedPreferences(FitBitMainActivity.this);
		
		

		fitbit_yes_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent i = new Intent(FitBitMainActivity.this, FitBitLogin.class);
				startActivity(i);
				
			}
		});
		
		fitbit_no_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent i = new Intent(FitBitMainActivity.this, FitBitScreenThree.class);
				startActivity(i);
			}
		});
	}
}
