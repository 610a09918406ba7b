/*
 * First page of a short flow: it hides the inherited top bar and inflates its layout into the base
 * container. Its next button opens FitBitGetScreen without finishing this page, so pressing back
 * returns here.
 */
package com.aldalor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class FitBitChallangeYourselfPage extends BaseActivity {
	LinearLayout FitBitBasell;
	LinearLayout FitBitinflate;
	

	Button fitbit_challange_next_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// base_LY_top is not declared in this class, so it is the inherited field; this call
		// relies on super.onCreate having set it.
		base_LY_top.setVisibility(View.GONE);
		
		FitBitBasell = (LinearLayout) findViewById(R.id.baseLinearLayout);
		FitBitinflate = (LinearLayout) getLayoutInflater().inflate(
				R.layout.fit_bit_challange_yourself, null);
		FitBitBasell.addView(FitBitinflate);

		fitbit_challange_next_btn = (Button) FitBitBasell
				.findViewById(R.id.fitbit_challange_next_btn);
		
		fitbit_challange_next_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i=new Intent(FitBitChallangeYourselfPage.this,FitBitGetScreen.class);
				startActivity(i);
			}
		});
		
		
	}

}
