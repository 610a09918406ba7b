/*
 * Lets the user pick a serving size for the food on the detail screen and replaces that screen's
 * food with the facts for it. The list offers the food's own serving first, then 100 g and 1 oz.
 * The food's own serving is restored from the food as first shown, with no network call. The other
 * two are fetched by ServingAsyncTask and parsed by doParseForServing. A successful pick goes to
 * showServing, which stores it in AddFoodDetailModule.mFoodObj, redraws that screen and closes the
 * dialog; a failed fetch leaves the shown food unchanged.
 */
package com.jalvorio.solution.activity.modules;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.aldalor.activity.R;
import com.aldalor.controller.PostMethodInterface;
import com.aldalor.model.NT_FoodBean;
import com.aldalor.utils.AldaLorUtils;
import com.bridanor.android.service.CommonPostMethodBridanor;

import org.json.JSONObject;

/**
 * Dialog for the serving size of the food shown on the food detail screen: the food's own
 * serving, 100 g or 1 oz. The server gives the food's facts for the chosen serving
 * (nut_FoodServing); they become the food shown (AddFoodDetailModule.mFoodObj).
 */
public class NutritionChangeDialog2 extends Dialog {

	/**
	 * Serving ids the server knows for every food, after the food's own serving.
	 */
	private static final String[] SERVING_IDS = { "g", "oz" };

	private Button btnViewCancel;
	private TextView txtViewInfo;
	private ListView listViewServing;
	private Context mContext;
	/**
	 * Every request is made for this food, not for the serving shown now, so picking 1 oz after
	 * 100 g still starts from the original.
	 */
	private NT_FoodBean mOriginalFoodObj;

	/**
	 * nutStr describes the serving shown now ("1 cup , 120 Cal").
	 */
	public NutritionChangeDialog2(Context context, String nutStr) {
		super(context);
		setCancelable(true);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.nut_dialog_2);
		mContext = context;
		btnViewCancel = (Button) findViewById(R.id.nut_dialog2_cancelBtn);
		txtViewInfo = (TextView) findViewById(R.id.nut_dialog2_infoTxt);
		listViewServing = (ListView) findViewById(R.id.nut_dialog2_listView);
		txtViewInfo.setText(nutStr);

		// The food as the detail screen first showed it, before any serving was changed.
		if (NT_Constants.Show_TICK)
			mOriginalFoodObj = FoodSearchModule.mVec_Food.get(FoodSearchModule.sFood_Search_CurrentIndex);
		else
			mOriginalFoodObj = NT_Constants.FOOD_Bean;

		// The list order ties to SERVING_IDS: position 1 maps to "g" and position 2 to "oz".
		listViewServing.setAdapter(new ArrayAdapter<String>(mContext,
				android.R.layout.simple_list_item_1, new String[] {
						mOriginalFoodObj.getNf_serving_size_qty() + " "
								+ mOriginalFoodObj.getNf_serving_size_unit(), "100 g", "1 oz" }));

		btnViewCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});

		listViewServing.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 needs no network, so it also works offline.
				if (position == 0) {
					showServing(mOriginalFoodObj);
				} else if (AldaLorUtils.isConnectivityAvailable(mContext)) {
					// A new task for each click; the connectivity check comes first, so an offline
					// tap shows the message and starts no task.
					new ServingAsyncTask(SERVING_IDS[position - 1], mOriginalFoodObj).execute();
				} else {
					AldaLorUtils.showDialogPopUp(mContext, "The application requires working internet connection.");
				}
			}
		});
	}

	private void showServing(NT_FoodBean servingObj) {
		AddFoodDetailModule.mFoodObj = servingObj;
		AddFoodDetailModule.mAddFoodDetailModule.initializeValues();
		dismiss();
	}

	private class ServingAsyncTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog mProgressDialog;
		private String mServingId, mResponceStr = "";
		private NT_FoodBean mFoodObj;

		private ServingAsyncTask(String servingId, NT_FoodBean foodObj) {
			this.mServingId = servingId;
			this.mFoodObj = foodObj;
		}

		@Override
		protected void onPreExecute() {
			// Shown on the main thread before the request starts; onPostExecute dismisses it
			// whatever the result.
			mProgressDialog = ProgressDialog.show(mContext, "", "Loading", true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			PostMethodInterface commonPost = new CommonPostMethodBridanor();
			// Runs off the main thread; the reply stays in a field so that onPostExecute, back on
			// the main thread, can read it.
			mResponceStr = commonPost.nut_FoodServing(mServingId, mFoodObj);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			mProgressDialog.dismiss();
			Log.d("Response Str", "" + mResponceStr);
			NT_FoodBean servingObj = doParseForServing(mResponceStr);
			// null covers both a failed request and a reply that lacks a required key.
			if (servingObj != null)
				showServing(servingObj);
			else
				AldaLorUtils.showDialogPopUp(mContext, "This serving size is not available for this food.");
		}
	}

	/**
	 * The reply is one flat object with the food's facts for the serving, as the barcode search
	 * gives; null when it is not.
	 */
	private NT_FoodBean doParseForServing(String responceStr) {
		try {
			JSONObject f = new JSONObject(responceStr);
			// getString throws when a key is missing, so the catch below returns null;
			// remote_db_key and remote_db_id use optString, so they may be absent and become "".
			// Any exception is caught here, including one from a reply that is not JSON.
			return new NT_FoodBean("", f.getString("item_id"), f.getString("item_name"),
					f.getString("brand_id"), f.getString("brand_name"), f.getString("nf_calories"),
					f.getString("nf_total_fat"), f.getString("nf_saturated_fat"),
					f.getString("nf_trans_fatty_acid"), f.getString("nf_polyunsaturated_fat"),
					f.getString("nf_monounsaturated_fat"), f.getString("nf_cholesterol"),
					f.getString("nf_sodium"), f.getString("nf_total_carbohydrate"),
					f.getString("nf_sugars"), f.getString("nf_protein"),
					f.getString("nf_serving_size_qty"), f.getString("nf_serving_size_unit"),
					f.getString("nf_serving_weight_grams"), f.optString("remote_db_key"),
					f.optString("remote_db_id"), "", "", "", "", "1",
					f.getString("nf_dietary_fiber"));
		} catch (Exception e) {
			Log.d("Not a Valid JSON Obj", e.toString());
		}
		return null;
	}
}
