/*
 * Shows one FAQ entry handed over by the launching intent: the text under the extra "question"
 * goes into a TextView and the text under "answer" is rendered as HTML in a WebView. Both views
 * sit in a layout inflated into the base activity's container.
 */
package com.aldalor.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FaqDetails extends BaseActivity {
	LinearLayout FaqDetailsBasell;
	RelativeLayout FaqDetailsinflate;
	LinearLayout base_LY_top;
	TextView faq_question_datails_page, faq_answer_datails_page;
	String strQuestion = "", strAnswer = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FaqDetailsBasell = (LinearLayout) findViewById(R.id.baseLinearLayout);
		FaqDetailsinflate = new RelativeLayout(this);
		FaqDetailsinflate = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.faq_details, null);
		// The inflated layout must be attached to baseLinearLayout before the lookups below,
		// because both views are found by searching that container.
		FaqDetailsBasell.addView(FaqDetailsinflate);

		faq_question_datails_page = (TextView) FaqDetailsBasell
				.findViewById(R.id.faq_question_datails_page);

		Bundle b = getIntent().getExtras();
		strQuestion = b.getString("question");
		strAnswer = b.getString("answer");

		faq_question_datails_page.setText(strQuestion);
		WebView faq_details_page_web_descri = (WebView) FaqDetailsBasell
				.findViewById(R.id.faq_answer_datails_page);
		// Given with a base URL, the answer is read as it is: a "%" or "#" in it is plain text.
		faq_details_page_web_descri.loadDataWithBaseURL(null, strAnswer, "text/html", "UTF-8", null);
		// A transparent background lets the container's background show behind the answer's HTML.
		faq_details_page_web_descri.setBackgroundColor(Color.TRANSPARENT);


	}

}
