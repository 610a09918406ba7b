/*
 * Shows a fitness tracker summary for one user: steps, calories and weight as text and as progress
 * bars toward their goals, for a period chosen in a three-item gallery. onCreate first renders the
 * cached Today data. When online, it then starts YourAsyncTaskUserboard, which fetches the
 * selected period on a background thread and hands the parsed rows back through the shared fields
 * GetResponceArray and GetResponceForParse. On success, onPostExecute records the period as
 * shownPeriod, caches a Today reply and calls handleResponse, which fills the views and starts
 * YourAsyncTask to download the user's picture. The gallery's arrow buttons move the selection and
 * refetch, falling back to shownPeriod when a fetch can't be made or fails.
 */
package com.aldalor.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aldalor.controller.BridaNor_ParseMethodInterface;
import com.aldalor.controller.PostMethodInterface;
import com.aldalor.model.UserBoardTodayBean;
import com.aldalor.utils.AldaLorUtils;
import com.aldalor.utils.CacheUtils;
import com.bridanor.android.service.BridaNor_CommonMethodParsing;
import com.bridanor.android.service.CommonPostMethodBridanor;
import com.flurry.android.FlurryAgent;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class FitBitUserBoard extends BaseActivity {

	LinearLayout FitBitBasell;
	LinearLayout FitBitinflate;
	FrameLayout base_LY_top_fitbit;
	Button fitbit_next_btn, fitbit_pre_btn;
	TextView row_userboard_text;
	ImageView today_userboard_gall_overlapll;
	ImageView userboard_header_row_image_fitbit;
	
	TextView userboard_username_txt, userboard_time_txt;
	TextView userboard_stepgoals_txt, userboard_caloriesgoal_txt;
	TextView userboard_weight_startweighttxt;
	
	Button userboard_steps_edtxt, userboard_calories_edttxt,
			userboard_weight_edttxt, fitbit_next;
	Gallery today_userboard_gallery;
	ProgressBar step_adprogress_progressBar, calories_adprogress_progressBar,
			weight_adprogress_progressBar;
	/**
	 * The rows handleResponse renders. They are loaded from the cache in onCreate and replaced
	 * only when a fetch returns at least one row whose first entry has a username.
	 */
	ArrayList<UserBoardTodayBean> GetResponceArray = null;
	/**
	 * Raw reply of the latest fetch; doInBackground sets it to null for a failed or empty reply,
	 * and onPostExecute reads that null as failure.
	 */
	String GetResponceForParse = "";
	String clinic_id = CLINIC_ID;
	String user_id="";
	String ImageUrl="";
	String start_Weight="";
	String targetWeight="";
	/**
	 * Percent of the planned weight loss achieved; it stays 0 while startW is missing, since only
	 * the branch in handleResponse assigns it.
	 */
	float weight_Remindr=0;
	
	/**
	 * Gallery positions 0, 1 and 2; the fetch and the arrows compare against these exact strings.
	 */
	String[] strUserBoardday = { "Today", "Weekly", "Monthly" };
	int posGalleryItem = 0;
	/**
	 * The period whose figures the board shows; the gallery goes back to it when a period's
	 * figures can't be had.
	 */
	int shownPeriod = 0;
	ImageLoader imageloader;
	
	SharedPreferences myPrefs;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		base_LY_top.setVisibility(View.GONE);

		FitBitBasell = (LinearLayout) findViewById(R.id.baseLinearLayout);

		FitBitinflate = (LinearLayout) getLayoutInflater().inflate(
				R.layout.fitbit_monthly_weekly, null);
		FitBitBasell.addView(FitBitinflate);

		today_userboard_gall_overlapll = (ImageView) FitBitBasell
				.findViewById(R.id.today_userboard_gall_overlapll);

		fitbit_pre_btn = (Button) FitBitBasell.findViewById(R.id.fitbit_pre_btn);
		fitbit_next_btn = (Button) FitBitBasell
				.findViewById(R.id.fitbit_next_btn);

		userboard_header_row_image_fitbit = (ImageView) FitBitBasell
				.findViewById(R.id.userboard_header_row_image_fitbit);

		userboard_username_txt = (TextView) FitBitBasell
				.findViewById(R.id.userboard_username_txt);
		userboard_time_txt = (TextView) FitBitBasell
				.findViewById(R.id.userboard_time_txt);

		userboard_stepgoals_txt = (TextView) FitBitBasell
				.findViewById(R.id.userboard_stepgoals_txt);
		userboard_weight_startweighttxt = (TextView) FitBitBasell
				.findViewById(R.id.userboard_weight_startweighttxt);

		userboard_steps_edtxt = (Button) FitBitBasell
				.findViewById(R.id.userboard_steps_edtxt);
		userboard_calories_edttxt = (Button) FitBitBasell
				.findViewById(R.id.userboard_calories_edttxt);
		userboard_weight_edttxt = (Button) FitBitBasell
				.findViewById(R.id.userboard_weight_edttxt);

		userboard_caloriesgoal_txt = (TextView) FitBitBasell
				.findViewById(R.id.userboard_caloriesgoal_txt);

		today_userboard_gallery = (Gallery) FitBitBasell
				.findViewById(R.id.today_userboard_gallery);

		step_adprogress_progressBar = (ProgressBar) FitBitBasell
				.findViewById(R.id.step_adprogress_progressBar);

		calories_adprogress_progressBar = (ProgressBar) FitBitBasell
				.findViewById(R.id.calories_adprogress_progressBar);

		weight_adprogress_progressBar = (ProgressBar) FitBitBasell
				.findViewById(R.id.weight_adprogress_progressBar);

		base_LY_top_fitbit = (FrameLayout) FitBitBasell.findViewById(R.id.base_LY_top_fitbit);
		
		
		
		today_userboard_gallery.setAdapter(new GalleryAdapter());

		// Setting a listener makes the image clickable, so it takes the touches that land on it
		// and does nothing with them.
		today_userboard_gall_overlapll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		
		imageloader=new ImageLoader(getApplicationContext());

		FlurryAgent.logEvent("User Board Information");
		
		
		myPrefs = PreferenceManager.getDefaultSharedPreferences(FitBitUserBoard.this);
		// A missing preference comes back as "nothing"; handleResponse then leaves the weight bar
		// empty. startW and endW are stored together.
		start_Weight=myPrefs.getString("startW", "nothing");
		targetWeight=myPrefs.getString("endW", "nothing");
		user_id=myPrefs.getString("user_id", "nothing");
		
		// The goal weight comes from preferences, not the server; with no endW saved this reads
		// "OF GOAL nothing".
		userboard_weight_startweighttxt.setText("OF GOAL "+targetWeight);
		
		// Show cached data first, then refresh from the server when online
		GetResponceArray = new ArrayList<UserBoardTodayBean>();
		// The cache result is checked for null as well as for empty; in either case nothing is
		// rendered until a fetch succeeds.
		GetResponceArray = CacheUtils.getUserBoardData(FitBitUserBoard.this);
		if (GetResponceArray != null && GetResponceArray.size()>0) {
		    handleResponse(GetResponceArray);
		} 
		// When online, a fetch runs even if cached data is already shown. Offline, the popup
		// appears only when there is nothing cached to show.
		if (AldaLorUtils.isConnectivityAvailable(FitBitUserBoard.this)) {
			new YourAsyncTaskUserboard().execute();	
		} else {
			if ((GetResponceArray == null || GetResponceArray.size() ==0) ) {
				AldaLorUtils.showDialogPopUp(FitBitUserBoard.this,
						"The application requires working internet connection.");
			}
		}

	}

	/**
	 * Reads the field GetResponceArray, not its parameter; both callers pass that same field.
	 * Every row overwrites the same views, so with several rows the last one stays shown. Any
	 * exception, such as a null list, a non-numeric figure or a sync time without "T", ends the
	 * pass and keeps the views already set.
	 */
	private void handleResponse(ArrayList<UserBoardTodayBean> getResponceArray) {
		try{
		if (GetResponceArray.size() != 0) {
			for (int i = 0; i < GetResponceArray.size(); i++) {
				userboard_username_txt.setText(GetResponceArray.get(i)
						.getUsername());
				
				String str=GetResponceArray.get(i).getLast_sync();
				if(str!=null && !str.equals("null"))
				{
					// The part before "T" is shown as the date, and the first five characters of
					// the part after it as the time.
					String[] strdate= str.split("T");
					
					userboard_time_txt.setText("Tracker Synced " + strdate[0] + " at "
							+ strdate[1].substring(0, 5));
				}
				else
				{
					userboard_time_txt.setText("Tracker Synced null at null");
				}
				// The server's text goes onto the buttons as it is; only the bar computations
				// below convert it to numbers.
				userboard_steps_edtxt.setText(GetResponceArray.get(i).getStep());
				
				userboard_stepgoals_txt.setText("OF GOAL "+GetResponceArray.get(i).getStepgoal());

				userboard_calories_edttxt.setText(GetResponceArray.get(i).getCalories());
						
				userboard_caloriesgoal_txt.setText("OF GOAL "+GetResponceArray
						.get(i).getCaloriesgoal());

				userboard_weight_edttxt.setText(GetResponceArray.get(i)
						.getWeight());
				
				ImageUrl=GetResponceArray.get(i).getUserimage();
				float currentWeight;
				
				// Both a missing value and the text "null" count as 0; steps, goals and calories
				// below follow the same rule.
				if(GetResponceArray.get(i).getWeight() != null && !GetResponceArray.get(i).getWeight().equals("null"))
				{
					currentWeight=Float.valueOf(GetResponceArray.get(i).getWeight());
				}
				else
				{
					currentWeight=0;
				}
				
				float step;
				if(GetResponceArray.get(i).getStep() != null && !GetResponceArray.get(i).getStep().equals("null"))
				{
					step=Float.valueOf(GetResponceArray.get(i).getStep());
				}
				else
				{
					step=0;
				}
				float step_Goals;
				if(GetResponceArray.get(i).getStepgoal()!=null && !GetResponceArray.get(i).getStepgoal().equals("null"))
				{
					step_Goals=Float.valueOf(GetResponceArray.get(i).getStepgoal());
				}
				else
				{
					step_Goals=0;
				}
				
				
				
				// Steps as a percent of the goal: 7500 of 10000 gives 75. With a zero goal, zero
				// steps give NaN, which is reset to 0 below. Any other step count gives Infinity,
				// which the int cast later turns into Integer.MAX_VALUE, a full bar.
				float target = (step * 100) / step_Goals;
				if (String.valueOf(target).equals("NaN")) {
					target = 0;
				}
				
				float caloriesStep;
				if(GetResponceArray.get(i).getCalories()!=null && !GetResponceArray.get(i).getCalories().equals("null"))
				{
					caloriesStep=Float.valueOf(GetResponceArray.get(i).getCalories());
				}
				else
				{
					caloriesStep=0;
				}
				
				float caloriesStep_Goals;
				if(GetResponceArray.get(i).getCaloriesgoal()!=null && !GetResponceArray.get(i).getCaloriesgoal().equals("null"))
				{
					caloriesStep_Goals=Float.valueOf(GetResponceArray.get(i).getCaloriesgoal());
				}
				else
				{
					caloriesStep_Goals=0;
				}
				
				// Same percent for calories, with the same zero-goal cases.
				float caloriestarget = (caloriesStep * 100) / caloriesStep_Goals;
				if (String.valueOf(caloriestarget).equals("NaN")) {
					caloriestarget = 0;
				}
				
				// Equal start and target weights make the divisor 0, giving NaN or an infinite
				// value instead of a percent. A current weight above the start gives a negative
				// value, which the bar shows as empty.
				if(!start_Weight.equals("nothing")){
				// The share of the weight to lose that is lost, in percent like the others: start
				// 250, target 180 and current 215 give 50.
				weight_Remindr=(Float.valueOf(start_Weight)-currentWeight)*100/(Float.valueOf(start_Weight)-Float.valueOf(targetWeight));
				}
				
				// Progress bars keep the maximum their layout gives them (100), which holds before
				// the first layout too, when the cached pass in onCreate runs
				float stepMax = step_adprogress_progressBar.getMax();
				float caloriesMax = calories_adprogress_progressBar.getMax();
				float weightMax = weight_adprogress_progressBar.getMax();
				// Reapplies each bar's own maximum, so its scale stays as it was.
				step_adprogress_progressBar.setMax((int) stepMax);
				calories_adprogress_progressBar.setMax((int) caloriesMax);
				weight_adprogress_progressBar.setMax((int) weightMax);

				// Percent to progress: 75 on a bar of maximum 100 gives 75.
				float final_target = target * stepMax / 100.0f;
				float final_caloriestarget = caloriestarget * caloriesMax / 100.0f;
				float final_currentWeight = weight_Remindr * weightMax / 100.0f;

				step_adprogress_progressBar.setProgress((int) final_target);
				calories_adprogress_progressBar
						.setProgress((int) final_caloriestarget);
				weight_adprogress_progressBar
						.setProgress((int) final_currentWeight);

				try {
					
					// Starts one picture download per row. Each task reads ImageUrl when it runs,
					// and the last one to finish sets the header picture.
					new YourAsyncTask().execute();
					
					
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
		}
		catch(Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * getView stores the position of the row it has just built in posGalleryItem and rebinds both
	 * arrow listeners on every call; the arrows step from the selected period.
	 */
	public class GalleryAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return strUserBoardday.length;
		}

		@Override
		public Object getItem(int position) {
			// Rows are never looked up by object or id; the gallery's selected position alone
			// picks the period.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) getBaseContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(R.layout.row_userboard_gallery,
					parent, false);

			row_userboard_text = (TextView) rowView
					.findViewById(R.id.row_userboard_text);

			row_userboard_text.setText(strUserBoardday[position]);

			posGalleryItem = position;

			if (row_userboard_text.getText().equals("Today")) {
				fitbit_next_btn.setClickable(true);
			}
			else {
				fitbit_next_btn.setClickable(true);
			}

			// Monthly is the last period, so pre is disabled while that row is built. getView runs
			// for each row the gallery lays out, so this follows the most recently built row.
			if (row_userboard_text.getText().equals("Monthly")) {
				fitbit_pre_btn.setClickable(false);
			} else {
				fitbit_pre_btn.setClickable(true);
			}

			fitbit_pre_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					// pre moves one step toward Monthly (index + 1), and next moves toward Today
					// (index - 1). Both stay within 0 to 2 and refetch only when online; offline
					// the gallery goes back to the period shown.
					if (today_userboard_gallery.getSelectedItemPosition() < strUserBoardday.length - 1) {
						 // setSelection changes the selection at once, so the task created just
						 // below captures the new period.
						 today_userboard_gallery.setSelection(today_userboard_gallery.getSelectedItemPosition() + 1);
						 if (AldaLorUtils.isConnectivityAvailable(FitBitUserBoard.this)) {
								new YourAsyncTaskUserboard().execute();	
							} else {
								today_userboard_gallery.setSelection(shownPeriod);
								AldaLorUtils.showDialogPopUp(FitBitUserBoard.this,
										"The application requires working internet connection.");
							}
						
					}

				}

			});

			fitbit_next_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if (today_userboard_gallery.getSelectedItemPosition() > 0) {
					 today_userboard_gallery.setSelection(today_userboard_gallery.getSelectedItemPosition() - 1);
					 if (AldaLorUtils.isConnectivityAvailable(FitBitUserBoard.this)) {
							new YourAsyncTaskUserboard().execute();
						} else {
							today_userboard_gallery.setSelection(shownPeriod);
							AldaLorUtils.showDialogPopUp(FitBitUserBoard.this,
									"The application requires working internet connection.");
						}
					}

				}

			});

			return rowView;
		}

	}

	/**
	 * Runs one fetch for the gallery's selected period. Results go back to the activity through
	 * the shared fields; the task's own result is always null.
	 */
	class YourAsyncTaskUserboard extends AsyncTask<Void, Void, Void> {
		private ProgressDialog _ProgressDialog;
		/**
		 * Taken when the task is constructed on the UI thread, right after an arrow changes the
		 * selection; onPostExecute stores it as shownPeriod on success.
		 */
		int period = today_userboard_gallery.getSelectedItemPosition();

		@Override
		protected void onPreExecute() {
			// The loading dialog appears only when no rows are held yet; with cached or earlier
			// data, the refresh runs without it.
			if (GetResponceArray == null || GetResponceArray.size() == 0) {
				_ProgressDialog = ProgressDialog.show(FitBitUserBoard.this, "",
						"Loading", true);
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				PostMethodInterface commonPost = new CommonPostMethodBridanor();
				GetResponceForParse = commonPost.user_board_today(clinic_id, user_id);
				// Today is always requested first. Monthly or Weekly then replaces it, chosen by
				// the period the gallery has selected.
				if(strUserBoardday[today_userboard_gallery.getSelectedItemPosition()].equals("Monthly"))
				{
				GetResponceForParse = commonPost.user_board_monthly(clinic_id, user_id);
				}
				if(strUserBoardday[today_userboard_gallery.getSelectedItemPosition()].equals("Weekly"))
				{
				GetResponceForParse = commonPost.user_board_weekly(clinic_id, user_id);
				}

				// A failed request (null), or a reply without figures (none, or the parser's one
				// empty entry), keeps the board as it is; onPostExecute says so.
				if (GetResponceForParse == null)
					return null;
				BridaNor_ParseMethodInterface commonMethodPars = new BridaNor_CommonMethodParsing();
				ArrayList<UserBoardTodayBean> board = commonMethodPars.getUserBoardToday(GetResponceForParse);
					Log.d("GetResponceForParse------------------------------------", GetResponceForParse);
				if (board.isEmpty() || board.get(0).getUsername() == null)
					GetResponceForParse = null;
				else
					GetResponceArray = board;
			} catch (Exception e) {

			}

			// Any exception above is dropped; onPostExecute decides success from
			// GetResponceForParse alone.
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The dialog exists only if onPreExecute showed it.
			if (_ProgressDialog != null && _ProgressDialog.isShowing()) {
				_ProgressDialog.dismiss();
			}

			// On failure the gallery goes back to the period whose figures are still on screen.
			if (GetResponceForParse == null) {
				today_userboard_gallery.setSelection(shownPeriod);
				AldaLorUtils.showDialogPopUp(FitBitUserBoard.this,
						"The application requires working internet connection.");
				return;
			}
			shownPeriod = period;
			// Stores the raw response string of Today, the period the board opens on.
			if (period == 0)
			CacheUtils.setUserBoardData(FitBitUserBoard.this,
					GetResponceForParse);

			// Renders the new rows, which also starts the picture download.
			handleResponse(GetResponceArray);
		}
	}
	
	/**
	 * Fetches the picture at ImageUrl off the UI thread and shows it in the header image. If
	 * anything fails, bm stays null and the header is set to no image.
	 */
	class YourAsyncTask extends AsyncTask<Void, Void, Void> {
		Bitmap bm;

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				// ImageUrl is read when the task runs, so a later handleResponse pass can change
				// which picture is fetched.
				URL aURL = new URL(ImageUrl);
				URLConnection conn = aURL.openConnection();
				conn.connect();
				InputStream is = conn.getInputStream();
				BufferedInputStream bis = new BufferedInputStream(is);
				// decodeStream returns null when the data is not an image, which also leaves the
				// header empty.
				bm = BitmapFactory.decodeStream(bis);
				bis.close();
				is.close();
			} catch (Exception e) {

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			
			try{
			userboard_header_row_image_fitbit.setImageBitmap(bm);
			}
			catch(Exception e){
				e.printStackTrace();
			}
			
		}
	}
}
