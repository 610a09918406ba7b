/*
 * Screen that hides the inherited top bar and adds the fit_bit_screen_three layout into the base
 * content area. Its next button opens FitBitChallangeYourselfPage, and this screen stays on the
 * back stack.
 */
package com.aldalor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class FitBitScreenThree extends BaseActivity {

	LinearLayout FitBitBasell;
	LinearLayout FitBitinflate;

	Button fitbit_three_next_btn;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		base_LY_top.setVisibility(View.GONE);
		
		
		FitBitBasell = (LinearLayout) findViewById(R.id.baseLinearLayout);

		FitBitinflate = (LinearLayout) getLayoutInflater().inflate(
				R.layout.fit_bit_screen_three, null);
		FitBitBasell.addView(FitBitinflate);

		// Found through the base layout after addView, when the inflated view is already attached.
		fitbit_three_next_btn = (Button) FitBitBasell.findViewById(R.id.fitbit_three_next_btn);


		fitbit_three_next_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Intent i = new Intent(FitBitScreenThree.this, FitBitChallangeYourselfPage.class);
				startActivity(i);
			}
		});
	}

}
