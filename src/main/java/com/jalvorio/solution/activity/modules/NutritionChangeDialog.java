/*
 * Lets the user set how many servings of the shown food to count, starting from
 * AddFoodDetailModule.CONVERSION_COUNTER. The - and + buttons move the typed number by mStep, and
 * Cancel changes nothing. Save accepts only a number above 0, stores it and calls initializeValues
 * on AddFoodDetailModule's static instance, so that screen redraws with the new amount.
 */
package com.jalvorio.solution.activity.modules;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.aldalor.activity.R;
import com.aldalor.utils.AldaLorUtils;

/**
 * Dialog for the number of servings of the food shown on the food detail screen. Save sets
 * AddFoodDetailModule.CONVERSION_COUNTER and redraws that screen's amounts.
 */
public class NutritionChangeDialog extends Dialog {

	private Button btnViewCancel, btnViewSave, btnViewMinus, btnViewPlus;
	private EditText edtViewServings;
	private TextView txtViewInfo;
	private Context mContext;
	private int mStep;

	/**
	 * step is what the - and + buttons take from or add to the number; nutStr describes one
	 * serving ("1 cup , 120 Cal").
	 */
	public NutritionChangeDialog(Context context, int step, String nutStr) {
		super(context);
		setCancelable(true);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.nut_dialog_1);
		mContext = context;
		mStep = step;
		btnViewCancel = (Button) findViewById(R.id.nut_dialog1_cancelBtn);
		btnViewSave = (Button) findViewById(R.id.nut_dialog1_saveBtn);
		btnViewMinus = (Button) findViewById(R.id.nut_dialog1_minusBtn);
		btnViewPlus = (Button) findViewById(R.id.nut_dialog1_plusBtn);
		edtViewServings = (EditText) findViewById(R.id.nut_dialog1_servingsEdt);
		txtViewInfo = (TextView) findViewById(R.id.nut_dialog1_infoTxt);

		txtViewInfo.setText(nutStr);
		// Numbers are written as float text, so a counter of 1 shows as "1.0".
		edtViewServings.setText("" + AddFoodDetailModule.CONVERSION_COUNTER);

		btnViewMinus.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// the number stays above 0
				float servings = getServings() - mStep;
				if (servings > 0)
					edtViewServings.setText("" + servings);
			}
		});

		btnViewPlus.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Text that is not a number counts as 0, so + on "abc" with a step of 1 gives
				// "1.0".
				edtViewServings.setText("" + (Math.max(getServings(), 0) + mStep));
			}
		});

		btnViewCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});

		btnViewSave.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				float servings = getServings();
				// Empty or non-numeric text also reads as 0 and is refused here.
				if (servings <= 0) {
					AldaLorUtils.showDialogPopUp(mContext, "Please enter the number of servings.");
				} else {
					AddFoodDetailModule.CONVERSION_COUNTER = servings;
					AddFoodDetailModule.mAddFoodDetailModule.initializeValues();
					dismiss();
				}
			}
		});
	}

	/**
	 * The number typed, or 0 when it is not a number.
	 */
	private float getServings() {
		try {
			return Float.parseFloat(edtViewServings.getText().toString());
		} catch (Exception e) {
			return 0;
		}
	}
}
