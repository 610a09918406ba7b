// Stand-in for the ZBar camera barcode scanner: there is no camera here, so the screen offers a
// field for the code with OK (returns it in the SCAN_RESULT extra with RESULT_OK) and Cancel
// (RESULT_CANCELED), built in code.
package com.dm.zbar.android.scanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class ZBarScannerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.app_name);

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		final EditText codeField = new EditText(this);
		codeField.setHint("Barcode");
		layout.addView(codeField);

		LinearLayout buttons = new LinearLayout(this);
		Button okButton = new Button(this);
		okButton.setText(android.R.string.ok);
		Button cancelButton = new Button(this);
		cancelButton.setText(android.R.string.cancel);
		buttons.addView(okButton);
		buttons.addView(cancelButton);
		layout.addView(buttons);
		setContentView(layout);

		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				// Only SCAN_RESULT is filled in; the ZBar activity also returns SCAN_RESULT_TYPE
				// with the symbol type.
				data.putExtra("SCAN_RESULT", codeField.getText().toString().trim());
				setResult(RESULT_OK, data);
				finish();
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}
}
