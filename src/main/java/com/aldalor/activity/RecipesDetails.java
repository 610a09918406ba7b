/*
 * Shows one recipe handed over in the intent extras. The name goes into a TextView, the recipe is
 * rendered as HTML in a transparent WebView, and the picture is a file name appended to the
 * server's recipe thumbnail path and loaded by ImageLoader. The extras must be present, since
 * getExtras() would otherwise be null and onCreate would throw.
 */
package com.aldalor.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridanor.android.service.CommonPostMethodBridanor;

public class RecipesDetails extends BaseActivity{

	LinearLayout recipesDetailsllContent,recipesDetailslldesign;
	TextView receips_details_page_name,receips_details_page_descri;
	ImageView receips_details_page_imageView;

	String name1="",recipe1="",picture1 = "";
	ImageLoader imageloader;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		recipesDetailsllContent=(LinearLayout)findViewById(R.id.baseLinearLayout);
		recipesDetailslldesign=new LinearLayout(this);
		recipesDetailslldesign=(LinearLayout)getLayoutInflater().inflate(R.layout.recipes_details, null);
		recipesDetailsllContent.addView(recipesDetailslldesign);
		imageloader = new ImageLoader(getApplicationContext());
		receips_details_page_name = (TextView) recipesDetailsllContent.findViewById(R.id.receips_details_page_name);

		receips_details_page_imageView = (ImageView) recipesDetailsllContent.findViewById(R.id.receips_details_page_imageView);

		Bundle bundle = this.getIntent().getExtras();
		name1= bundle.getString("name");
		recipe1= bundle.getString("recipe");
		picture1= bundle.getString("picture");

		receips_details_page_name.setText(name1);

		WebView recipes_details_page_web_descri = (WebView) recipesDetailsllContent.findViewById(R.id.receips_details_page_descri);

		// The recipe text is rendered as HTML, not plain text; given with a base URL, a "%" or "#"
		// in it is plain text.
		recipes_details_page_web_descri.loadDataWithBaseURL(null, recipe1,"text/html", "UTF-8", null);
		// Transparent so the layout's own background shows behind the recipe text.
		recipes_details_page_web_descri.setBackgroundColor(Color.TRANSPARENT);
		try{
			// The tag holds the same URL that displayImage receives. For example, picture "a.jpg"
			// gives SERVER_URL + "apps/uploads/recipe/thumb/a.jpg", and a null extra is
			// concatenated as the text "null".
			receips_details_page_imageView.setTag(CommonPostMethodBridanor.SERVER_URL + "apps/uploads/recipe/thumb/"+picture1);
			imageloader.displayImage(CommonPostMethodBridanor.SERVER_URL + "apps/uploads/recipe/thumb/"+picture1, RecipesDetails.this, receips_details_page_imageView);
		}catch(Exception e){
			new ImageView(null);
		}

		

	}

}
