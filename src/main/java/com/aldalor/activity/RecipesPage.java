/*
 * Lists recipe names for the clinic, showing cached rows at once and refreshing them from the
 * server. onCreate loads cached rows from CacheUtils and attaches the adapter only if there are
 * any. It then starts YourAsyncTaskReceips when connectivity is available, or shows a dialog when
 * there is neither network nor cache. The task fetches and parses on a worker thread;
 * onPostExecute, back on the UI thread, caches the raw reply, swaps in the parsed rows and
 * attaches or refreshes the adapter. Each row is a name, the recipe HTML and a picture file name.
 */
package com.aldalor.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalor.controller.BridaNor_ParseMethodInterface;
import com.aldalor.controller.PostMethodInterface;
import com.aldalor.utils.AldaLorUtils;
import com.aldalor.utils.CacheUtils;
import com.bridanor.android.service.BridaNor_CommonMethodParsing;
import com.bridanor.android.service.CommonPostMethodBridanor;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

public class RecipesPage extends BaseActivity {

	private LinearLayout recipesllContent;
	private RelativeLayout recipeslldesign;
	private ListView recipes_list;
	private Context mContext;
	private RecipesAdapter mRecipesAdapter;
	/**
	 * Rows read by the adapter and the click handler. The list is replaced wholesale in onCreate
	 * and onPostExecute, never edited in place.
	 */
	private ArrayList<String[]> GetResponceArray;
	/**
	 * Raw server reply, written on the worker thread and read in onPostExecute. It stays null if
	 * the request throws.
	 */
	private String GetResponceForParse;

	private String name="",recipe="",picture = "";	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		recipesllContent=(LinearLayout)findViewById(R.id.baseLinearLayout);
		recipeslldesign=new RelativeLayout(this);
		recipeslldesign=(RelativeLayout)getLayoutInflater().inflate(R.layout.recipes,null);
		recipesllContent.addView(recipeslldesign);

		base_layout_back_imageview = (ImageView)findViewById(R.id.base_layout_back_imageview);

		recipes_list = (ListView) recipesllContent.findViewById(R.id.recipes_listview);

		GetResponceArray = CacheUtils.getRecipeData(mContext);

		// Attached now only when the cache has rows. Otherwise the task attaches it after the
		// fetch, and onPreExecute takes the missing adapter as its cue to show the loading dialog.
		if(GetResponceArray != null && GetResponceArray.size() > 0) {
			mRecipesAdapter = new RecipesAdapter(mContext);
			recipes_list.setAdapter(mRecipesAdapter);
		}

		if (AldaLorUtils.isConnectivityAvailable(mContext)) 
		{

			new YourAsyncTaskReceips().execute();

		} else {
			// no connection and no cached data on the device
			if (GetResponceArray == null || GetResponceArray.size() == 0) {
				AldaLorUtils.showDialogPopUp(RecipesPage.this,
						"The application requires working internet connection.");
			} 
		}

		recipes_list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is the tapped position, which is also the index into GetResponceArray
				// because the adapter draws row n from element n. Columns 0, 1 and 2 are name,
				// recipe and picture.
				for (int i = 0; i < 3; i++) {
					name = GetResponceArray.get(arg2)[0].toString();
					recipe = GetResponceArray.get(arg2)[1].toString();
					picture = GetResponceArray.get(arg2)[2].toString();
				}
				// RecipesDetails reads these three extras by the same keys.
				Intent i = new Intent(RecipesPage.this, RecipesDetails.class);
				Bundle data = new Bundle();
				data.putString("name", name);
				data.putString("recipe",recipe);
				data.putString("picture", picture);
				i.putExtras(data);
				RecipesPage.this.startActivity(i);

				// Flurry analytics

				FlurryAgent.logEvent("Recipes Detail Information");
			}
		});

	}

	public class RecipesAdapter extends BaseAdapter {

		Context ctx;

		public RecipesAdapter(Context context) {
			ctx = context;

		}

		@Override
		public int getCount() {

			// Follows the current list, so notifyDataSetChanged after a swap picks up the new
			// size.
			return GetResponceArray.size();
		}

		@Override
		public Object getItem(int arg0) {

			// Returns the position itself, not the row. The code here reads rows from
			// GetResponceArray directly.
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {

			return arg0;
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {

			LayoutInflater inflater = (LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// attachToRoot is false because the ListView adds the returned row itself.
			View rowView = inflater.inflate(
					R.layout.row_recipeslist, arg2, false);

			TextView row_text_recipes = (TextView) rowView
					.findViewById(R.id.row_text_recipes);

			// Only column 0, the name, is shown in the list.
			row_text_recipes.setText(GetResponceArray.get(arg0)[0]);

			return rowView;

		}

	}

	// For receips Parsing
	
	class YourAsyncTaskReceips extends AsyncTask<Void, Void, Void> {
		private ProgressDialog _ProgressDialog;
		/** The reply's rows, made on the worker thread and handed to the list in onPostExecute. */
		private ArrayList<String[]> mRows = new ArrayList<String[]>();

		@Override
		protected void onPreExecute() {

			// The dialog appears only when no cached rows were attached. With a cache, the old
			// list stays visible during the refresh.
			if(mRecipesAdapter == null) {
				_ProgressDialog = ProgressDialog.show(RecipesPage.this, "","Loading", true);
			}

		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				PostMethodInterface commonPost = new CommonPostMethodBridanor();
				// Network call on the worker thread; CLINIC_ID is an inherited field.
				GetResponceForParse = commonPost.receips(CLINIC_ID);
				BridaNor_ParseMethodInterface commonMethodPars = new BridaNor_CommonMethodParsing();
				// Parsed into the task's own list, which the adapter does not read. A parse
				// failure or a failed request gives an empty list.
				mRows = new ArrayList<String[]>();
				mRows = commonMethodPars.getReceipsModelParse(GetResponceForParse);

			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
		
			// Checked because the dialog exists only when onPreExecute created it.
			if (_ProgressDialog != null && _ProgressDialog.isShowing()) {
				_ProgressDialog.dismiss();
			}
			// Caches the raw response string, not the parsed rows. A failed request (null) keeps
			// the cached copy and the cached rows; with none, its empty list is shown.
			if (GetResponceForParse != null || GetResponceArray == null) {
				CacheUtils.setRecipeData(mContext, GetResponceForParse);
				GetResponceArray = mRows;
			}
			try{
				
				// The first fetch attaches the adapter. Later ones only notify it, so the list
				// redraws with the swapped rows.
				if(mRecipesAdapter == null) {
					mRecipesAdapter = new RecipesAdapter(mContext);
					recipes_list.setAdapter(mRecipesAdapter);
				} else {
					mRecipesAdapter.notifyDataSetChanged();
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
}
