/*
 * Works like the challenge page but with a light blue container background. It hides the inherited
 * top bar, inflates its layout, and its next button opens FitBitGetScreen while this page stays on
 * the back stack.
 */
package com.aldalor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class FitBitCompletePage extends BaseActivity {
	LinearLayout FitBitBasell;
	LinearLayout FitBitinflate;
	
	Button fitbit_complete_next_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		base_LY_top.setVisibility(View.GONE);
		FitBitBasell = (LinearLayout) findViewById(R.id.baseLinearLayout);
		// parseColor takes the "#RRGGBB" form; a malformed string would throw
		// IllegalArgumentException.
		FitBitBasell.setBackgroundColor(Color.parseColor("#c3dded"));
		FitBitinflate = (LinearLayout) getLayoutInflater().inflate(
				R.layout.fit_bit_complet, null);
		FitBitBasell.addView(FitBitinflate);

		fitbit_complete_next_btn = (Button) FitBitBasell
				.findViewById(R.id.fitbit_complete_next_btn);
		
		fitbit_complete_next_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i=new Intent(FitBitCompletePage.this,FitBitGetScreen.class);
				startActivity(i);
			}
		});
		
		
	}

}
