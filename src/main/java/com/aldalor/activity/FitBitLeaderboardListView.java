/*
 * Shows a clinic's step leaderboard as a ranked list, with the signed-in user's own entry repeated
 * in a header. On start the list is filled from cached entries. When a connection is available, it
 * then fetches today's, yesterday's, weekly or monthly board in the background, caches the raw
 * response and refreshes the list. The list adapter reads the shared GetResponceArray, and binding
 * the user's row also fills the header and starts a header image download. The gallery adapter
 * wires the previous and next buttons, which move the gallery selection and start a new fetch. The
 * board requested depends on the text of row_leaderbord_text, the gallery row built most recently.
 */
package com.aldalor.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalor.controller.BridaNor_ParseMethodInterface;
import com.aldalor.controller.PostMethodInterface;
import com.aldalor.model.LeaderBoardTodayBean;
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

public class FitBitLeaderboardListView extends BaseActivity{

	
	Gallery today_leaderboard_gallery;
	ImageView today_leaderboard_gall_overlapll;
	
	TextView row_leaderbord_text,leaderboard_today_time,today_leaderboard_text;
	String user_id;
	
	/**
	 * Shared entries read by the list adapter, in server order, so an entry's rank is its index
	 * plus one. It is replaced from the cache in onCreate and by the fetch task on the UI thread.
	 */
	ArrayList<LeaderBoardTodayBean> GetResponceArray = new ArrayList<LeaderBoardTodayBean>();

	/**
	 * Last raw server response. It is written on the fetch task's background thread and read in
	 * onPostExecute to decide whether to cache and swap in the new board.
	 */
	String GetResponceForParse="",clinic_id = CLINIC_ID;
	
	ListView listView;
	
	Button fitbit_pre_btn,fitbit_next_btn,leaderboard_today_topstepcount;	
	String user_name="";
	LinearLayout FitBitinflate,FitBitBasell;
	ImageLoader imageloader;	
	/**
	 * Gallery labels with index 0 for today. The fetch task compares row text against these exact
	 * strings to pick which board to request.
	 */
	String[]	strLeaderBoardday = {"Today's Leaderboard","Yesterday's Leaderboard","Weekly Leaderboard","Monthly Leaderboard"};
	/**
	 * Holds the position of the gallery row built most recently by getView, which need not be the
	 * selected one; both buttons step from it.
	 */
	int posGalleryItem = 0;
	SharedPreferences myPrefs;
	ImageView header_row_image_fitbit,leader_board_today_grn_redimage_top;
	FitBitLeaderboardListViewAdapter mfiBitLeaderboardListViewAdapter;
	 /**
	  * Header image URL. It is set when the signed-in user's row is bound and read by
	  * YourAsyncTask when it runs.
	  */
	 String ImageUrl="";
	TextView leaderboard_today_topusername;
	 RelativeLayout fitbit_top_relLogo; 
	 boolean listFlag = false;
	 /**
	  * While true, the list reports no rows and getView binds nothing.
	  */
	 boolean adapterFlag = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getLayoutInflater();
		
		// Hides the base activity's top bar, then inflates this screen into the base layout.
		base_LY_top.setVisibility(View.GONE);
		FitBitBasell = (LinearLayout)findViewById(R.id.baseLinearLayout);
		FitBitinflate = (LinearLayout) getLayoutInflater().inflate(R.layout.fit_bit_leaderboard_listview, null);		 
		FitBitBasell.addView(FitBitinflate);		
		 listView = (ListView) FitBitBasell.findViewById(R.id.fitbit_listview_leader_board);
		 fitbit_top_relLogo = (RelativeLayout) FitBitBasell.findViewById(R.id.fitbit_top_relLogo);
		 leaderboard_today_topusername =  (TextView) FitBitBasell.findViewById(R.id.leaderboard_today_topusername);
		 leaderboard_today_time =  (TextView) FitBitBasell.findViewById(R.id.leaderboard_today_time);
		 header_row_image_fitbit =   (ImageView) FitBitBasell.findViewById(R.id.header_row_image_fitbit);	
		 leaderboard_today_topstepcount = (Button) FitBitBasell.findViewById(R.id.leaderboard_today_topstepcount);
		 leader_board_today_grn_redimage_top = (ImageView)FitBitBasell.findViewById(R.id.leader_board_today_grn_redimage_top);
		 
		
		 fitbit_pre_btn = (Button)FitBitBasell.findViewById(R.id.today_leaderboard_pre_btn);
		 fitbit_next_btn = (Button)FitBitBasell.findViewById(R.id.today_leaderboard_next_btn);
		 today_leaderboard_gallery = (Gallery) FitBitBasell.findViewById(R.id.today_leaderboard_gallery);
		 today_leaderboard_gall_overlapll = (ImageView) FitBitBasell.findViewById(R.id.today_leaderboard_gall_overlapll);
		
		imageloader = new ImageLoader(getApplicationContext());
		myPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		user_name =  myPrefs.getString("user_name","nothing");
		user_id = myPrefs.getString("user_id","nothing");			
		FlurryAgent.logEvent("Leaderbaord Information");
		
		// With this flag set, the logo is hidden, and the previous button at the first board does
		// not go back to the user board.
		if (FitBitGetScreen.intentFlagNoThanks) {
			fitbit_top_relLogo.setVisibility(View.GONE);
		}

		// Swallows taps on the overlay above the gallery
		today_leaderboard_gall_overlapll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		// Showing the cached board first makes the list appear without a connection. Creating the
		// adapter here also stops the fetch task from showing its progress dialog.
		GetResponceArray	=	CacheUtils.getLeaderBoardData(FitBitLeaderboardListView.this);
		if( GetResponceArray !=null && GetResponceArray.size()>0){
				
			mfiBitLeaderboardListViewAdapter = new FitBitLeaderboardListViewAdapter(FitBitLeaderboardListView.this);
			listView.setAdapter(mfiBitLeaderboardListViewAdapter);
		}
		
			
		// When online, a fetch always runs. When offline, the warning appears only if there is no
		// cached board to show.
		if(AldaLorUtils.isConnectivityAvailable(FitBitLeaderboardListView.this)){
		new YourAsyncTaskLeaderBoard().execute();}
		else{
			
			if(GetResponceArray==null || GetResponceArray.size()==0){
			AldaLorUtils.showDialogPopUp(FitBitLeaderboardListView.this, "The application requires working internet connection.");}
		}
		
		
		
	
	}

	
	public class FitBitLeaderboardListViewAdapter extends BaseAdapter{
		Context ctx;
		
		View view,lastView;
		public FitBitLeaderboardListViewAdapter(Context contex){
			this.ctx = contex;
		}
		
		@Override
		public int getCount() {

			if (!adapterFlag && GetResponceArray != null) {
				return GetResponceArray.size();
			} else {
				return 0;
			}			
		}

		@Override
		public Object getItem(int arg0) {
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
		 // convertView is not reused: a fresh row is inflated on every call, so each bind looks
		 // its views up again.
		 view = convertView;
			
				
		
				
				LayoutInflater inflater = getLayoutInflater();
				 view= inflater.inflate(R.layout.fitbit_row_listview, null, false);
				 ViewHolder holder = new ViewHolder();

				if (!adapterFlag) {
					
					holder.leader_board_today_username = (TextView) view.findViewById(R.id.leader_board_today_username);
					holder.leader_board_today_step = (TextView) view.findViewById(R.id.leader_board_today_step);
					holder.leader_board_today_fitbitstep_id = (Button) view.findViewById(R.id.leader_board_today_fitbitstep_id);
					holder.leader_board_today_grn_redimage = (ImageView) view.findViewById(R.id.leader_board_today_grn_redimage);
					holder.butoonnn = (RelativeLayout) view.findViewById(R.id.butoonnn);
					
					GetResponceArray.get(position).getImage();
					String steUserId = GetResponceArray.get(position).getUser_id();
					String strDate = GetResponceArray.get(position).getLast_sync();
					
		    		String strImageIdredGreenSecond = GetResponceArray.get(position).getImprove();
		    		
					// The signed-in user's entry also fills the header
					if (user_id.equals(steUserId)) {
						
						ImageUrl = GetResponceArray.get(position).getImage();
							 String strImageIdredGreen = GetResponceArray.get(position).getImprove();
							
							leaderboard_today_topusername.setText(GetResponceArray.get(position).getUsername());
							// The header rank is the list position plus one; for example, the user
							// at index 2 shows 3.
							leaderboard_today_topstepcount.setText(String.valueOf(position + 1));	
							
							// An improve value of "1" shows the green arrow and "-1" the red one;
							// any other value clears the arrow.
							if(strImageIdredGreen.equals("1")){								
								leader_board_today_grn_redimage_top.setBackgroundResource(R.drawable.arrow_g);
							}else if(strImageIdredGreen.equals("-1")){
								leader_board_today_grn_redimage_top.setBackgroundResource(R.drawable.arrow_r);
							}else{
								leader_board_today_grn_redimage_top.setBackgroundDrawable(null);
							}
							
							// The literal text "null" counts as missing. A value like
							// dateT12:34:56 is split at 'T', and everything from the last colon is
							// dropped, giving the date and then 12:34.
							if (strDate != null && !strDate.equals("null")) {
							
								String [] date =strDate.split("T");
								int x = date[1].lastIndexOf(":");						
								leaderboard_today_time.setText("Tracker Synced " + date[0] + " at "+ date[1].substring(0, x));
							
						}else{
							// Concatenating null yields the text "Tracker Synced null at null".
							leaderboard_today_time.setText("Tracker Synced "+null+" at "+null);
						}}		
					
					holder.butoonnn.setTag(String.valueOf(position));
					if(strImageIdredGreenSecond.equals("1")){						
						holder.leader_board_today_grn_redimage.setBackgroundResource(R.drawable.arrow_g);
					}else if(strImageIdredGreenSecond.equals("-1")){
						holder.leader_board_today_grn_redimage.setBackgroundResource(R.drawable.arrow_r);
					}else{
						holder.leader_board_today_grn_redimage.setBackgroundDrawable(null);
					}					
					// Starts a header image download on every row bind. It uses whatever ImageUrl
					// holds when it runs, which stays empty until the user's row has been bound.
					new YourAsyncTask().execute();
					view.setTag(holder);

					holder.leader_board_today_username.setText(GetResponceArray.get(position).getUsername());
					holder.leader_board_today_step.setText(GetResponceArray.get(position).getStep());
					// The rank badge is position plus one, matching the header rank.
					holder.leader_board_today_fitbitstep_id.setText(String.valueOf(position + 1));
				}
			
			
		return view;
			
			     
		
	}
	}
	
	
	/**
	 * Stored as each row's tag. Because rows are never reused, it only groups the view lookups of
	 * one bind.
	 */
	public class ViewHolder{
		RelativeLayout butoonnn;
		TextView leader_board_today_username;
		TextView leader_board_today_step;
		ImageView leader_board_today_grn_redimage;
		Button leader_board_today_fitbitstep_id;
	}
	
	/**
	 * Downloads the image at ImageUrl off the UI thread and puts it in the header once done.
	 */
	class YourAsyncTask extends AsyncTask<Void, Void, Void>{
		Bitmap bm;
		@Override
		protected void onPreExecute() {			
			
		}

		@Override
		protected Void doInBackground(Void... params) {
			
			try {
				
				// An empty or malformed URL throws here and is swallowed; bm stays null, and that
				// null is passed to the header view.
				URL aURL = new URL(ImageUrl);
				 URLConnection conn = aURL.openConnection();
				 conn.connect();
				 InputStream is = conn.getInputStream();
				 BufferedInputStream bis = new BufferedInputStream(is);
				 bm = BitmapFactory.decodeStream(bis);
				 bis.close();
				 is.close();
				
			} catch (Exception e) {
			}
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try {
				header_row_image_fitbit.setImageBitmap(bm);
			} catch (Exception e) {
			}
			}
		
	}
	/**
	 * Supplies one gallery row per board label. Building each row also resets both buttons'
	 * clickability and listeners.
	 */
	public class GalleryAdapter extends BaseAdapter
	{
		
		@Override
		public int getCount() 
		{
			return strLeaderBoardday.length;
		}
		@Override
		public Object getItem(int position) 
		{
			return null;
		}
		@Override
		public long getItemId(int position) 
		{
			return 0;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
        	LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.leaderboard_today_row_gallery, parent, false);
            row_leaderbord_text = (TextView) rowView.findViewById(R.id.row_leaderbord_text);
            row_leaderbord_text.setText(strLeaderBoardday[position]);
            // The gallery may build neighbouring rows too, so this tracks the last row built, not
            // the one on screen.
            posGalleryItem = position;
            
           if(row_leaderbord_text.getText().equals("Today's Leaderboard")){
        	   fitbit_next_btn.setClickable(false);	
           }else{
        	   fitbit_next_btn.setClickable(true);
           }
           
           if(row_leaderbord_text.getText().equals("Monthely Leaderboard")){
        	   fitbit_pre_btn.setClickable(true);	
           }else{
        	   fitbit_pre_btn.setClickable(true);
           }
              
            
            
            // Listeners are replaced on every row build, so the last build's listeners are active;
            // they read posGalleryItem only when clicked.
            fitbit_pre_btn.setOnClickListener(new View.OnClickListener() 
            {
				
				@Override
				public void onClick(View arg0) 
				{
					// Above index 0, it moves one step toward today and refetches. The board
					// fetched follows row_leaderbord_text, not the new selection.
					if(posGalleryItem !=0) 
					{
						today_leaderboard_gallery.setSelection(posGalleryItem - 1);
						new YourAsyncTaskLeaderBoard().execute();
					}
					else
					{
						// Going back from the first board returns to the user board
						if (!FitBitGetScreen.intentFlagNoThanks) {
	
							Intent in_stepChallengeLeaderBoard = new Intent(FitBitLeaderboardListView.this, FitBitUserBoard.class);
							in_stepChallengeLeaderBoard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							in_stepChallengeLeaderBoard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(in_stepChallengeLeaderBoard);
							FitBitLeaderboardListView.this.finish();
						}
					}
				}
			});
            
            fitbit_next_btn.setOnClickListener(new View.OnClickListener()
            {
				
				@Override
				public void onClick(View arg0) {
					// From indices 0 to 2 it moves one step forward; at index 3, the last label,
					// it does nothing.
					if(posGalleryItem>=0 && posGalleryItem < (strLeaderBoardday.length-1))
					{
						today_leaderboard_gallery.setSelection(posGalleryItem + 1);
						new YourAsyncTaskLeaderBoard().execute();
					}
				}
			});
            return rowView;
        }
    }
	
	/**
	 * Fetches and parses one board off the UI thread, then caches it and refreshes the list on the
	 * UI thread.
	 */
	class YourAsyncTaskLeaderBoard extends  AsyncTask<Void, Void, Void>
	{
		private ProgressDialog _ProgressDialog;
		// The fetched board; the list's own GetResponceArray is replaced on the UI thread only.
		ArrayList<LeaderBoardTodayBean> board;
	     
	     @Override
	     protected void onPreExecute() {
	     // The dialog appears only when no adapter exists yet, that is, when nothing cached is on
	     // screen; later refreshes run silently.
	     if(mfiBitLeaderboardListViewAdapter == null)
	     {
	     _ProgressDialog = ProgressDialog.show(FitBitLeaderboardListView.this, "", "Loading", true);
	     }
	     }
	     @Override
	     protected Void doInBackground(Void... params) {
	    	
	     try
	     {
	    	 PostMethodInterface commonPost = new CommonPostMethodBridanor();
	     	// Today's board is always requested first and is replaced if the row text names
	     	// another board. For example, "Weekly Leaderboard" makes two requests and keeps the
	     	// weekly response.
	     	GetResponceForParse = 	commonPost.leader_board_today(clinic_id);

	      // The selected gallery row picks another board; without one, today's stays
	      if(row_leaderbord_text != null){
	      if(row_leaderbord_text.getText().equals("Monthly Leaderboard")){
	     	  GetResponceForParse = commonPost.leader_board_monthly(clinic_id);
	       }
	      
	      if(row_leaderbord_text.getText().equals("Weekly Leaderboard")){
		     	  GetResponceForParse = commonPost.leader_board_weekly(clinic_id);
		       }
	      
	      if(row_leaderbord_text.getText().equals("Yesterday's Leaderboard")){
		     	  GetResponceForParse = commonPost.leader_board_yesterday(clinic_id);
		       }
	      }
	     	
	     
	     	BridaNor_ParseMethodInterface commonMethodPars = new BridaNor_CommonMethodParsing();
	     	// The parsed list is kept in the task's own field until onPostExecute.
	     	board = commonMethodPars.getLeaderBoardToday(GetResponceForParse);
	     	Log.d("GetResponceForParse------------------------------------", GetResponceForParse);
	     	
	     	
	     }
	     catch(Exception e)
	     {
	    	 e.printStackTrace();
	     }
	     return null;
	     }
	     @Override
	     protected void onPostExecute(Void result)
	     {
	    	 if(_ProgressDialog != null && _ProgressDialog.isShowing()){
			 _ProgressDialog.dismiss();
	    	 }
	    	 // A failed request (null) leaves the list and its cached copy as they are.
	    	 if(GetResponceForParse != null){
	    	 // Stores the raw response so the next onCreate can show it through
	    	 // CacheUtils.getLeaderBoardData.
	    	 CacheUtils.setLeaderBoardData(FitBitLeaderboardListView.this,GetResponceForParse);
	    	 GetResponceArray = board;
	    	 }
	      try
	      {
	    	
	    	  // The first completed load creates and attaches the adapter; later loads only notify
	    	  // it to redraw from the swapped list.
	    	  if(mfiBitLeaderboardListViewAdapter == null){
	    	  
	    	     	mfiBitLeaderboardListViewAdapter = new FitBitLeaderboardListViewAdapter(FitBitLeaderboardListView.this);
	    	    		listView.setAdapter(mfiBitLeaderboardListViewAdapter);
	     		}
	    	     	else{
	    	     		
	    	     		mfiBitLeaderboardListViewAdapter.notifyDataSetChanged();
	    	     	}
	     		     	
	     }
	      catch (Exception e) {
	    	  e.printStackTrace();
		}
	     
	     }  
	}


}
