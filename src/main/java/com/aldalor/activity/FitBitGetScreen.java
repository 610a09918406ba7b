/*
 * Offers two choices. The get button opens FitBitGetUrl and keeps this screen underneath. The
 * no-thanks button records the refusal in a static flag, opens DashboardActivity and finishes this
 * screen.
 */
package com.aldalor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class FitBitGetScreen extends BaseActivity {
	LinearLayout FitBitBasell;
	RelativeLayout FitBitinflate;
	Button fitbit_getfitbit_btn, fitbit_nothanks_btn;
	
	/**
	 * Being static, the flag belongs to the class, not to one screen, and lasts for the process.
	 * Nothing in this class resets it, so once set to true it stays true.
	 */
	static boolean intentFlagNoThanks = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		base_LY_top.setVisibility(View.GONE);

		FitBitBasell = (LinearLayout) findViewById(R.id.baseLinearLayout);
		FitBitinflate = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.fit_bit_get_page, null);
		FitBitBasell.addView(FitBitinflate);

		fitbit_getfitbit_btn = (Button) FitBitBasell
				.findViewById(R.id.fitbit_getfitbit_btn);

		fitbit_nothanks_btn = (Button) FitBitBasell
				.findViewById(R.id.fitbit_nothanks_btn);

		fitbit_nothanks_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				intentFlagNoThanks = true;
				Intent mIntent = new Intent(FitBitGetScreen.this,
						DashboardActivity.class);
				startActivity(mIntent);				
				// finish removes this screen from the back stack, so pressing back on the
				// dashboard does not return to this offer.
				finish();
			}
		});

		fitbit_getfitbit_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent mIntent = new Intent(FitBitGetScreen.this,
						FitBitGetUrl.class);
				startActivity(mIntent);
			}
		});
	}
	
	
}
