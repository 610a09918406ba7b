/*
 * Lets the user pick a food by filling one shared static vector of NT_FoodBean and showing it in a
 * list. The vector is filled from local database lists (recent, frequent or the user's own foods),
 * from a text search sent to a remote service, or from a UPC lookup of a scanned barcode. Every
 * load follows the same order: resetList empties the vector, beans are appended, then a new
 * FoodListAdapter is set. Network lookups run in AsyncTasks whose onPostExecute parses the JSON
 * reply on the UI thread. Tapping a row records its position in a static index and asks the host
 * activity, through SlideMenuDelegate, to switch to the add-food detail module.
 */
package com.jalvorio.solution.activity.modules;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.aldalor.activity.R;
import com.aldalor.controller.PostMethodInterface;
import com.aldalor.database.DatabaseHandler;
import com.aldalor.model.NT_FoodBean;
import com.aldalor.utils.AldaLorUtils;
import com.bridanor.android.service.CommonPostMethodBridanor;
import com.dm.zbar.android.scanner.ZBarScannerActivity;
import com.jalvorio.solution.activity.delegates.SlideMenuDelegate;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;

import java.util.ArrayList;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class FoodSearchModule extends Fragment {

	/**
	 * Public and static, so code outside this fragment can read the current results. It is
	 * replaced by a new Vector each time the view is built, and FoodListAdapter reads it live
	 * rather than keeping its own copy.
	 */
	public static Vector<NT_FoodBean> mVec_Food;
	private static final int ZBAR_QR_SCANNER_REQUEST = 1;
	/**
	 * Set to the tapped row position just before navigation. Because the adapter maps rows
	 * straight onto mVec_Food, this is also an index into mVec_Food.
	 */
	public static int sFood_Search_CurrentIndex;
	private TextView txtViewTitle;
	private Button btnViewRecent, btnViewFrequent, btnViewMenuLeftSlide,
			btnViewMenuLeftSlide1, btnViewBarCode, btnViewAddFood,btnViewMyFood;
	private EditText edtView_SearchWindow, edtView_SearchWindow2;
	private LinearLayout llViewGreanHeader,nut_food_bottom_bg;
	private TextView txtViewGreenTitle;
	private ListView listViewFood;
	private DatabaseHandler mDataHandler;

	private  SlideMenuDelegate mSlideMenuDelegate;
	/**
	 * Points at the most recently attached instance, so static callers can reach the live
	 * fragment.
	 */
	public static FoodSearchModule msFoodSearchModule;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.nut_food_search, container,
				false);
		initializeGUI(rootView);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Throws ClassCastException if the host activity does not implement SlideMenuDelegate. The
		// listeners that use it only run on user input, so by then it is set.
		mSlideMenuDelegate = (SlideMenuDelegate) getActivity();
		msFoodSearchModule = this;
	}

	/**
	 * Order matters here: mVec_Food and mDataHandler are created and all views are looked up
	 * before callRecent runs at the end, because callRecent needs all of them.
	 */
	private void initializeGUI(View rootView) {
		mVec_Food = new Vector<NT_FoodBean>();
		mDataHandler = DatabaseHandler.getDataBaseHandler(getActivity());
		txtViewTitle = (TextView) rootView
				.findViewById(R.id.nut_add_food_search_txtViewTitle);
		btnViewRecent = (Button) rootView
				.findViewById(R.id.nut_food_search_recentBtn);
		btnViewFrequent = (Button) rootView
				.findViewById(R.id.nut_food_search_frequentBtn);
		edtView_SearchWindow = (EditText) rootView
				.findViewById(R.id.nut_food_searchWindow);
		edtView_SearchWindow2 = (EditText) rootView
				.findViewById(R.id.nut_food_searchWindow2);
		listViewFood = (ListView) rootView.findViewById(R.id.nut_food_listView);
		btnViewBarCode = (Button) rootView
				.findViewById(R.id.nut_food_searchBarCode);
		llViewGreanHeader = (LinearLayout) rootView
				.findViewById(R.id.nut_food_search_headerGreen);
		txtViewGreenTitle = (TextView) rootView
				.findViewById(R.id.nut_food_search_headerGreen_Title);
		btnViewMenuLeftSlide = (Button) rootView
				.findViewById(R.id.nut_add_food_search_menuBtn);
		btnViewMenuLeftSlide1 = (Button) rootView
				.findViewById(R.id.nut_add_food_search_menuBtn1);
		nut_food_bottom_bg = (LinearLayout) rootView
				.findViewById(R.id.nut_food_bottom_bg);
		btnViewMyFood = (Button) rootView
		.findViewById(R.id.nut_food_search_myfood);
		
		btnViewAddFood= (Button) rootView
				.findViewById(R.id.nut_food_addFood);
		
		txtViewTitle.setText(NT_Constants.ADD_ENTRY_MODULE_TITLE);

		btnViewMenuLeftSlide.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NutritionTrackerHome.nutritionTrackerHome.toggle();
			}
		});

		btnViewMenuLeftSlide1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NutritionTrackerHome.nutritionTrackerHome.toggle();
			}
		});

		// The starting highlight marks the Recent tab, which matches the callRecent call at the
		// end of this method.
		btnViewRecent.setBackgroundResource(R.drawable.nut_frequent_s);
		btnViewFrequent.setBackgroundResource(R.drawable.nut_frequent_n);
		btnViewMyFood.setBackgroundResource(R.drawable.nut_frequent_n);
		
		btnViewRecent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				callRecent();
				btnViewRecent.setBackgroundResource(R.drawable.nut_frequent_s);
				btnViewFrequent.setBackgroundResource(R.drawable.nut_frequent_n);
				btnViewMyFood.setBackgroundResource(R.drawable.nut_frequent_n);
			}
		});

		btnViewFrequent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Works like callRecent, but lists every frequent id in the order the handler
				// returns them, with no cap and no reversal.
				resetList();
				ArrayList<String> mRecentList = mDataHandler.getFrequent();
				NT_FoodBean ntFoodObj;
				boolean is_NullFound = false;
				if (mRecentList.size() > 0) {
					llViewGreanHeader.setVisibility(View.VISIBLE);
					txtViewGreenTitle.setText("FREQUENT FOODS");
					for (int i = 0; i < mRecentList.size(); i++) {
						ntFoodObj = mDataHandler.getMealObjID(mRecentList
								.get(i));
						// If any id has no matching bean, the found beans are still appended.
						// However, no new adapter is set, so the list keeps the adapter that
						// resetList installed.
						if (ntFoodObj == null)
							is_NullFound = true;
						else
							mVec_Food.add(ntFoodObj);
					}
					nut_food_bottom_bg.setVisibility(View.GONE);
				}
				else{
					nut_food_bottom_bg.setVisibility(View.VISIBLE);
					llViewGreanHeader.setVisibility(View.GONE);
				}
				if (!is_NullFound)
					listViewFood.setAdapter(new FoodListAdapter());
				btnViewRecent.setBackgroundResource(R.drawable.nut_frequent_n);
				btnViewFrequent.setBackgroundResource(R.drawable.nut_frequent_s);
				btnViewMyFood.setBackgroundResource(R.drawable.nut_frequent_n);
			}
		});
		
		
		btnViewMyFood.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				callMyFood();
				btnViewRecent.setBackgroundResource(R.drawable.nut_frequent_n);
				btnViewFrequent.setBackgroundResource(R.drawable.nut_frequent_n);
				btnViewMyFood.setBackgroundResource(R.drawable.nut_frequent_s);
			}
		});


		listViewFood.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// getItemId returns the position and getItem indexes mVec_Food directly, so this
				// position selects the matching bean.
				sFood_Search_CurrentIndex = position;
				NT_Constants.Show_TICK = true;
				mSlideMenuDelegate.moveToFragment(NutritionTrackerHome.ADD_FOOD_DETAIL_MODULE, false);
			}
		});

		// Acts only on ACTION_DOWN of Enter or D-pad center, and returns true for those keys so
		// the EditText does not handle them too. This box sends search type 2 and the second box
		// sends type 1. The keyboard is hidden whether or not a search starts.
		edtView_SearchWindow.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean is_Handled = false;
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					switch (keyCode) {
					case KeyEvent.KEYCODE_DPAD_CENTER:
					case KeyEvent.KEYCODE_ENTER:
						if (AldaLorUtils.isConnectivityAvailable(getActivity())) {
							String searchStr = edtView_SearchWindow.getText()
									.toString();
							new SearchAsyncTask(searchStr, 2).execute();
						} else {
							AldaLorUtils
							.showDialogPopUp(
									getActivity(),
									"The application requires working internet connection.");
						}
						hide_keyboard(getActivity());
						is_Handled = true;
						break;
					default:
						break;
					}
				}
				return is_Handled;
			}
		});

		edtView_SearchWindow2.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean is_Handled = false;
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					switch (keyCode) {
					case KeyEvent.KEYCODE_DPAD_CENTER:
					case KeyEvent.KEYCODE_ENTER:
						// Gives the same result as the first box's handler. Here the flag is set
						// before the search starts rather than after.
						is_Handled = true;
						if (AldaLorUtils.isConnectivityAvailable(getActivity())) {
							String searchStr = edtView_SearchWindow2.getText()
									.toString();
							new SearchAsyncTask(searchStr, 1).execute();
						} else {
							AldaLorUtils
							.showDialogPopUp(
									getActivity(),
									"The application requires working internet connection.");
						}
						hide_keyboard(getActivity());
						break;
					default:
						break;
					}
				}
				return is_Handled;
			}
		});

		btnViewAddFood.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mSlideMenuDelegate.moveToFragment(NutritionTrackerHome.MY_CREATE_FOOD_MODULE, false);
			}
		});

		// On devices without the camera feature the button does nothing. ZBAR_QR_SCANNER_REQUEST
		// tags the result that comes back to this fragment.
		btnViewBarCode.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isCameraAvailable()) {
					Intent intent = new Intent(getActivity(),
							ZBarScannerActivity.class);
					startActivityForResult(intent, ZBAR_QR_SCANNER_REQUEST);
				}
			}
		});

		callRecent();
	}

	/**
	 * Shows at most the last 20 recent ids, newest first, reading the list from its end backwards.
	 * For example, with 25 ids, last is 5 and i runs from 25 down to 6, which reads indices 24
	 * through 5 (20 items). With 3 ids, last stays 0 and indices 2, 1 and 0 are read.
	 */
	protected void callRecent() {
		resetList();
		ArrayList<String> mRecentList = mDataHandler.getRecent();
		NT_FoodBean ntFoodObj;
		int last = 0;
		boolean is_NullFound = false;
		if (mRecentList.size() > 0) {
			int size = mRecentList.size();
			// Entries before index last are skipped, so only the final 20 are shown.
			if (size > 20)
				last = mRecentList.size() - 20;
			llViewGreanHeader.setVisibility(View.VISIBLE);
			txtViewGreenTitle.setText("RECENT FOODS");
			for (int i = size; i > last; i--) {
				// i counts from size down to last + 1, so i - 1 stays inside the list bounds.
				ntFoodObj = mDataHandler.getMealObjID(mRecentList.get(i - 1));
				if (ntFoodObj == null)
					is_NullFound = true;
				else
					mVec_Food.add(ntFoodObj);
			}
			// When there are results the bottom background is hidden; when the list is empty it is
			// shown and the green header is hidden.
			nut_food_bottom_bg.setVisibility(View.GONE);
		}else{
			nut_food_bottom_bg.setVisibility(View.VISIBLE);
			llViewGreanHeader.setVisibility(View.GONE);
		}
		// Same rule as the Frequent tab: one missing bean means the adapter from resetList is
		// kept.
		if (!is_NullFound)
			listViewFood.setAdapter(new FoodListAdapter());

	}


	/**
	 * Unlike Recent and Frequent, the database returns ready-made beans here, so no lookup by id
	 * is needed. Null entries are skipped and mark the list, which works the same way as a failed
	 * lookup.
	 */
	protected void callMyFood() {
		resetList();
		ArrayList<NT_FoodBean> foodListArray = mDataHandler.getMyFood2List();
		NT_FoodBean ntFoodObj;
		boolean is_NullFound = false;
		if (foodListArray.size() > 0) {
			llViewGreanHeader.setVisibility(View.VISIBLE);
			txtViewGreenTitle.setText("My FOODS");
			for (int i = 0; i < foodListArray.size(); i++) {
				ntFoodObj = foodListArray.get(i);
				if (ntFoodObj == null)
					is_NullFound = true;
				else
					mVec_Food.add(ntFoodObj);
			}
			nut_food_bottom_bg.setVisibility(View.GONE);
		}else{
			nut_food_bottom_bg.setVisibility(View.VISIBLE);
			llViewGreanHeader.setVisibility(View.GONE);
		}
		if (!is_NullFound)
			listViewFood.setAdapter(new FoodListAdapter());

	}

	/**
	 * Runs one remote text search. onPreExecute shows a modal "Loading" dialog on the UI thread,
	 * and doInBackground makes the network call on a worker thread. onPostExecute then parses the
	 * reply into the list and dismisses the dialog, back on the UI thread. An AsyncTask instance
	 * can run only once, so each search creates a new one.
	 */
	private class SearchAsyncTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog mProgressDialog;
		private String mSearchStr = "", mResponceStr = "";
		private int type;

		private SearchAsyncTask(String searchStr, int type) {
			this.mSearchStr = searchStr;
			this.type = type;
		}

		@Override
		protected void onPreExecute() {
			mProgressDialog = ProgressDialog.show(getActivity(), "", "Loading",
					true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			PostMethodInterface commonPost = new CommonPostMethodBridanor();
			// type is passed through unchanged; the two search boxes send 2 and 1.
			mResponceStr = commonPost.nut_FoodSearch(mSearchStr, type);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			Log.d("Response Str", mResponceStr);
			doParseForFood(mResponceStr);
			mProgressDialog.dismiss();
		}
	}

	/**
	 * Same lifecycle as SearchAsyncTask, but it calls the UPC endpoint and parses the reply as a
	 * single flat item. The constructor is private, so only code inside this fragment creates it.
	 */
	public class UPCSearchAsyncTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog mProgressDialog;
		private String mSearchStr = "", mResponceStr = "";
		private int type;

		private UPCSearchAsyncTask(String searchStr, int type) {
			this.mSearchStr = searchStr;
			this.type = type;
		}

		@Override
		protected void onPreExecute() {
			mProgressDialog = ProgressDialog.show(getActivity(), "", "Loading",
					true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			PostMethodInterface commonPost = new CommonPostMethodBridanor();
			mResponceStr = commonPost.nut_UPCFoodSearch(mSearchStr, type);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			Log.d("Response Str", mResponceStr);
			doParseForUPCFood(mResponceStr);
			mProgressDialog.dismiss();
		}
	}

	/**
	 * Expects an object with a "hits" array, where each hit holds a "fields" object containing
	 * every listed key. getString throws if any key is missing. One catch covers the whole loop,
	 * so hits parsed before a failure stay in the list and later ones are dropped. A reply that is
	 * not JSON leaves the vector empty.
	 */
	public void doParseForFood(String responceStr) {
		resetList();
		String item_id, item_name, brand_id, brand_name, nf_calories, nf_total_fat, nf_saturated_fat, nf_trans_fatty_acid, nf_polyunsaturated_fat, nf_monounsaturated_fat, nf_cholesterol, nf_sodium, nf_total_carbohydrate, nf_sugars, nf_protein, nf_serving_size_qty, nf_serving_size_unit, nf_serving_weight_grams, remote_db_key, remote_db_id, nf_dietary_fiber;
		try {
			JSONObject responseJsonObj = new JSONObject(responceStr);
			JSONArray responseJsonArray = responseJsonObj.getJSONArray("hits");
			// Reached only after "hits" is found, so a malformed reply never shows the FOODS
			// header.
			llViewGreanHeader.setVisibility(View.VISIBLE);
			txtViewGreenTitle.setText("FOODS");
			for (int i = 0; i < responseJsonArray.length(); i++) {
				JSONObject fieldsJsonObj2 = responseJsonArray.getJSONObject(i), fieldJsonObj;
				fieldJsonObj = fieldsJsonObj2.getJSONObject("fields");
				item_id = fieldJsonObj.getString("item_id");
				item_name = fieldJsonObj.getString("item_name");
				brand_id = fieldJsonObj.getString("brand_id");
				brand_name = fieldJsonObj.getString("brand_name");
				nf_calories = fieldJsonObj.getString("nf_calories");
				nf_total_fat = fieldJsonObj.getString("nf_total_fat");
				nf_saturated_fat = fieldJsonObj.getString("nf_saturated_fat");
				nf_trans_fatty_acid = fieldJsonObj.getString("nf_trans_fatty_acid");
				nf_polyunsaturated_fat = fieldJsonObj.getString("nf_polyunsaturated_fat");
				nf_monounsaturated_fat = fieldJsonObj.getString("nf_monounsaturated_fat");
				nf_cholesterol = fieldJsonObj.getString("nf_cholesterol");
				nf_sodium = fieldJsonObj.getString("nf_sodium");
				nf_total_carbohydrate = fieldJsonObj.getString("nf_total_carbohydrate");
				nf_sugars = fieldJsonObj.getString("nf_sugars");
				nf_protein = fieldJsonObj.getString("nf_protein");
				nf_serving_size_qty = fieldJsonObj.getString("nf_serving_size_qty");
				nf_serving_size_unit = fieldJsonObj.getString("nf_serving_size_unit");
				nf_serving_weight_grams = fieldJsonObj.getString("nf_serving_weight_grams");
				remote_db_key = fieldJsonObj.getString("remote_db_key");
				remote_db_id = fieldJsonObj.getString("remote_db_id");
				nf_dietary_fiber = fieldJsonObj.getString("nf_dietary_fiber");
				// Beans from the text search carry the remote_db_key and remote_db_id taken from
				// the reply; the UPC path leaves both empty.
				NT_FoodBean ntFoodObj = new NT_FoodBean("", item_id, item_name,
						brand_id, brand_name, nf_calories, nf_total_fat,
						nf_saturated_fat, nf_trans_fatty_acid,
						nf_polyunsaturated_fat, nf_monounsaturated_fat,
						nf_cholesterol, nf_sodium, nf_total_carbohydrate,
						nf_sugars, nf_protein, nf_serving_size_qty,
						nf_serving_size_unit, nf_serving_weight_grams,
						remote_db_key, remote_db_id, "", "", "", "", "1",
						nf_dietary_fiber);
				mVec_Food.add(ntFoodObj);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("Not a Valid JSON Obj", e.toString());
		}
		// Runs after the try/catch, so the list always gets an adapter, even when parsing failed.
		// An empty result shows the not-found dialog and reveals the bottom background.
		listViewFood.setAdapter(new FoodListAdapter());
		if (mVec_Food.size() == 0) {
			noDataFoundPopUp();
			nut_food_bottom_bg.setVisibility(View.VISIBLE);
		}
		else
			nut_food_bottom_bg.setVisibility(View.GONE);
	}

	/**
	 * Expects the reply itself to be one flat item object with no "hits" wrapper, so at most one
	 * bean is added. On an empty result the bottom background keeps whatever visibility it already
	 * had, unlike doParseForFood.
	 */
	public void doParseForUPCFood(String responceStr) {
		resetList();
		String item_id, item_name, brand_id, brand_name, nf_calories, nf_total_fat, nf_saturated_fat, nf_trans_fatty_acid, nf_polyunsaturated_fat, nf_monounsaturated_fat, nf_cholesterol, nf_sodium, nf_total_carbohydrate, nf_sugars, nf_protein, nf_serving_size_qty, nf_serving_size_unit, nf_serving_weight_grams, remote_db_key, remote_db_id, nf_dietary_fiber;
		try {
			JSONObject fieldJsonObj = new JSONObject(responceStr);
			llViewGreanHeader.setVisibility(View.VISIBLE);
			txtViewGreenTitle.setText("FOODS");
			item_id = fieldJsonObj.getString("item_id");
			item_name = fieldJsonObj.getString("item_name");
			brand_id = fieldJsonObj.getString("brand_id");
			brand_name = fieldJsonObj.getString("brand_name");
			nf_calories = fieldJsonObj.getString("nf_calories");
			nf_total_fat = fieldJsonObj.getString("nf_total_fat");
			nf_saturated_fat = fieldJsonObj.getString("nf_saturated_fat");
			nf_trans_fatty_acid = fieldJsonObj.getString("nf_trans_fatty_acid");
			nf_polyunsaturated_fat = fieldJsonObj.getString("nf_polyunsaturated_fat");
			nf_monounsaturated_fat = fieldJsonObj.getString("nf_monounsaturated_fat");
			nf_cholesterol = fieldJsonObj.getString("nf_cholesterol");
			nf_sodium = fieldJsonObj.getString("nf_sodium");
			nf_total_carbohydrate = fieldJsonObj.getString("nf_total_carbohydrate");
			nf_sugars = fieldJsonObj.getString("nf_sugars");
			nf_protein = fieldJsonObj.getString("nf_protein");
			nf_serving_size_qty = fieldJsonObj.getString("nf_serving_size_qty");
			nf_serving_size_unit = fieldJsonObj.getString("nf_serving_size_unit");
			nf_serving_weight_grams = fieldJsonObj.getString("nf_serving_weight_grams");
			// The UPC reply is not read for these two keys, so the bean stores empty strings for
			// them.
			remote_db_key = "";
			remote_db_id = "";
			nf_dietary_fiber = fieldJsonObj.getString("nf_dietary_fiber");
			NT_FoodBean ntFoodObj = new NT_FoodBean("", item_id, item_name,
					brand_id, brand_name, nf_calories, nf_total_fat,
					nf_saturated_fat, nf_trans_fatty_acid,
					nf_polyunsaturated_fat, nf_monounsaturated_fat,
					nf_cholesterol, nf_sodium, nf_total_carbohydrate,
					nf_sugars, nf_protein, nf_serving_size_qty,
					nf_serving_size_unit, nf_serving_weight_grams,
					remote_db_key, remote_db_id, "", "", "", "", "1",
					nf_dietary_fiber);
			mVec_Food.add(ntFoodObj);
		} catch (Exception e) {
			Log.d("Not a Valid JSON Obj", e.toString());
		}
		listViewFood.setAdapter(new FoodListAdapter());
		if (mVec_Food.size() == 0)
			noDataFoundPopUp();
		else
			nut_food_bottom_bg.setVisibility(View.GONE);
	}

	/**
	 * Static, so it needs only an Activity. When nothing has focus, a new unattached View is used
	 * so there is still a view to take a window token from.
	 */
	public static void hide_keyboard(Activity activity) {
		InputMethodManager inputManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		View v = activity.getCurrentFocus();
		if (v == null)
			v = new View(activity);
		inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	/**
	 * Keeps no data of its own. getCount and getView read mVec_Food each time the ListView asks,
	 * so the rows follow whatever the vector holds at that moment.
	 */
	private class FoodListAdapter extends BaseAdapter {
		public FoodListAdapter() {
		}

		@Override
		public int getCount() {
			return mVec_Food.size();
		}

		@Override
		public Object getItem(int position) {
			return mVec_Food.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View rowView = null;
			// convertView is ignored, so a new row layout is inflated for every visible row.
			rowView = ((LayoutInflater) getActivity().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE)).inflate(
							R.layout.nut_food_search_row, parent, false);
			TextView txtView1 = (TextView) rowView
					.findViewById(R.id.nut_food_search_txt1);
			TextView txtView2 = (TextView) rowView
					.findViewById(R.id.nut_food_search_txt2);

			NT_FoodBean ntFoodObj = mVec_Food.get(position);
			// For example, brand "Brand", item "Oats", quantity "1", unit "cup" and calories "150"
			// give the rows "Brand Oats" and "1 cup , 150 Cal".
			txtView1.setText(ntFoodObj.getBrand_name() + " "
					+ ntFoodObj.getItem_name());

			String txt2 = ntFoodObj.getNf_serving_size_qty() + " "
					+ ntFoodObj.getNf_serving_size_unit() + " , "
					+ ntFoodObj.getNf_calories() + " Cal";
			txtView2.setText(txt2);
			return rowView;
		}
	}

	/*
	 * =================================================================================
	 * UPC SEARCH METHOD
	 * =================================================================================
	 */
	public boolean isCameraAvailable() {
		// Only checks whether the device reports the camera system feature. It does not check
		// whether the camera is free or permitted.
		PackageManager pm = getActivity().getPackageManager();
		return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA);
	}

	public void showPopUp() {
		Toast.makeText(getActivity(), NT_Constants.SCANNED_RESULT,
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * Starts the UPC lookup straight away with type 1, without the connectivity check that
	 * invokeUPCSearchAsyncTask makes.
	 */
	public void invokeUPCScan(String stringExtra) {
		new UPCSearchAsyncTask(stringExtra, 1).execute();
	}

	/**
	 * Same UPC lookup with type 1. Without connectivity it shows the internet-required dialog
	 * instead of starting the task.
	 */
	public void invokeUPCSearchAsyncTask(String searchStr) {
		if (AldaLorUtils.isConnectivityAvailable(getActivity())) {
			new UPCSearchAsyncTask(searchStr, 1).execute();
		} else {
			AldaLorUtils
			.showDialogPopUp(getActivity(),
					"The application requires working internet connection.");
		}
	}
	
	/**
	 * Setting a fresh adapter over the emptied vector makes the ListView show nothing right away.
	 * Callers then append beans and usually set another adapter.
	 */
	private void resetList() {
		mVec_Food.removeAllElements();
		listViewFood.setAdapter(new FoodListAdapter());
	}
	
	protected void noDataFoundPopUp() {
		// Uses the translucent full-window theme and a layout with its own OK button. The views
		// are looked up after setContentView, because before that they do not exist, and the OK
		// button just dismisses the dialog.
		final Dialog popupWindow = new Dialog(getActivity(), android.R.style.Theme_Translucent);
		popupWindow.requestWindowFeature(Window.FEATURE_NO_TITLE);
		popupWindow.setContentView(R.layout.dialog_appointment);
		popupWindow.show();
		Button btnViewOk = (Button) popupWindow.findViewById(R.id.dialog_ok_btn);
		TextView txtViewTxt = (TextView) popupWindow.findViewById(R.id.dialog_txt);
		
		txtViewTxt.setText("We couldn't find that food in the database.");
		
		btnViewOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
	}
}
