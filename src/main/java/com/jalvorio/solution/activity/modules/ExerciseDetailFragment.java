/*
 * Lets the user log one exercise session: it prefills from the exercise chosen on the list screen,
 * recalculates calories when minutes are entered, validates the three fields and writes the entry
 * to the database before switching to the food diary. The chosen exercise arrives through the
 * static NT_Constants.msAllExercisenBean, read once while the view is built; null means a
 * user-defined exercise is being created. Navigation goes through the hosting activity cast to
 * SlideMenuDelegate in onActivityCreated, which runs after onCreateView, so the click handlers
 * depend on that activity implementing the interface.
 */
package com.jalvorio.solution.activity.modules;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldalor.activity.R;
import com.aldalor.database.DatabaseHandler;
import com.aldalor.model.AllExerciseBean;
import com.aldalor.utils.AldaLorUtils;
import com.aldalor.utils.PreferenceUtils;
import com.flurry.android.FlurryAgent;
import com.jalvorio.solution.activity.delegates.SlideMenuDelegate;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;

public class ExerciseDetailFragment extends Fragment{

	private EditText  edtViewDescr, edtViewCaloriesBurned, edtViewMinutes ;
	private AllExerciseBean mAllExObj ;
	private Activity 		mCurrentActivity ;
	private DatabaseHandler mDataHandler ;
	/**
	 * Calories and minutes of the chosen exercise as loaded, kept as the ratio base for
	 * recalculating calories when the exercise has no METS value; they stay empty for a new
	 * exercise.
	 */
	private String			 mPreCalories = "", mPreMinutes = "" ;
	private ImageView 		imageViewBack, imageViewNext ;
	private SlideMenuDelegate mSlideMenuDelegate ;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.exercise_detail_layout, container, false);
		initializeGUI(rootView) ;
		return rootView  ;
	}

	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		mSlideMenuDelegate = (SlideMenuDelegate)getActivity();
	};

	private void initializeGUI(View rootView) {
		// Read only here, so a later change to the static bean does not reach this screen until
		// its view is rebuilt.
		mAllExObj = NT_Constants.msAllExercisenBean ;
		mCurrentActivity = getActivity() ;
		mDataHandler = DatabaseHandler.getDataBaseHandler(mCurrentActivity) ;
		
		edtViewDescr = (EditText) rootView.findViewById(R.id.exercise_txt_descr) ;
		edtViewMinutes = (EditText) rootView.findViewById(R.id.exercise_edtText_min) ;
		edtViewCaloriesBurned = (EditText) rootView.findViewById(R.id.exercise_edtText_calories) ;

		imageViewBack = (ImageView)rootView.findViewById(R.id.imageView_back) ;
		imageViewNext = (ImageView)rootView.findViewById(R.id.imageView_next) ;
		
		imageViewBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mSlideMenuDelegate.moveToFragment(NutritionTrackerHome.EXERCISE_MODULE, false);
			}
		});
		
		edtViewMinutes.setOnEditorActionListener(new TextView.OnEditorActionListener(){
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the Next action recalculates; returning false lets the editor's default
				// Next handling still run.
				if (actionId == EditorInfo.IME_ACTION_NEXT) {  
					calculateCalories(edtViewMinutes.getText().toString()) ;
				}  
				return false;
			}

		});
		
		
		edtViewCaloriesBurned.setOnEditorActionListener(new TextView.OnEditorActionListener(){
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

				if (actionId == EditorInfo.IME_ACTION_DONE) {  
					hide_keyboard(mCurrentActivity) ;
				}  
				return false;
			}

		});

		imageViewNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				hide_keyboard(mCurrentActivity) ;
				String strDescr = edtViewDescr.getText().toString() ;
				String strCaloriesBurned = edtViewCaloriesBurned.getText().toString() ;
				String strMinutes = edtViewMinutes.getText().toString() ;
				
				// Fields are checked in the order description, calories, minutes; only the first
				// empty one is reported and nothing is saved.
				if (strDescr.equalsIgnoreCase("")) {
					AldaLorUtils.showDoalogPopUp(mCurrentActivity, "Please enter description.")	;
	
				} else if (strCaloriesBurned.equalsIgnoreCase("")) {
					AldaLorUtils.showDoalogPopUp(mCurrentActivity, "Please enter calories.")	;
	
				} else if (strMinutes.equalsIgnoreCase("")) {
					AldaLorUtils.showDoalogPopUp(mCurrentActivity, "Please enter minutes.")	;
	
				} else {
				          FlurryAgent.logEvent("exercise log Information");
					// A listed exercise is logged under its own code and stored description; its
					// description field is disabled, so no typed description is used in this
					// branch.
					if (mAllExObj != null) { // handle all exercise list record
						String[] colunmValues = new String[] { 
								mAllExObj.getKEY_CODES(), 
								edtViewCaloriesBurned.getText().toString(),
								edtViewMinutes.getText().toString(),
								AldaLorUtils.convertTimetoDate(NT_Constants.S_F_F_currentDateCounter,System.currentTimeMillis()),
								mAllExObj.getKEY_DESCRIPTION()
								} ;

						mDataHandler.addExerciseLog(colunmValues) ;
						
						// Array order is calories, minutes, frequency for the exercise's code.
						// Frequency rises by one per logged session, e.g. stored "4" becomes "5";
						// a blank value starts at "1", and a value that fails to parse also leaves
						// "1" because the catch ignores the error.
						String[] strRecords =  new String[3] ;
						strRecords[0] = strCaloriesBurned ;
						strRecords[1] = strMinutes ;
						String currentFreq = "1" ;
						try {
							if (mAllExObj.getKEY_FREQUENCY().equalsIgnoreCase("")) {
								currentFreq = "1" ;
							} else {
								int tempVal1 = Integer.parseInt(mAllExObj.getKEY_FREQUENCY()) ;
								tempVal1++ ;
								currentFreq = "" + tempVal1 ;
							}
						} catch (Exception e) {
						}
						strRecords[2] = currentFreq ;
						mDataHandler.updateAllExerciseTableList(strRecords, mAllExObj.getKEY_CODES()) ;
					} else { // handle only my exercise list record
						// A new exercise gets the current millisecond time as its code plus a
						// "My_Ex" sixth column; the same array goes to the log and to the user's
						// own exercise list, so both rows share that code.
						String[] colunmValues = new String[] { 
								getCodeID(), 
								strCaloriesBurned,
								strMinutes,
								AldaLorUtils.convertTimetoDate(NT_Constants.S_F_F_currentDateCounter,System.currentTimeMillis()),
								strDescr,
								"My_Ex"
								 } ;
						mDataHandler.addExerciseLog(colunmValues) ;	
						
						mDataHandler.insertMyExerciseTableList(colunmValues) ;
					}
					
					mSlideMenuDelegate.moveToFragment(NutritionTrackerHome.FOOD_DIARY_MODULE, false) ;
				}			
			}
		});
		
		
		// Prefill and lock the description so log entries keep the stored name; for a new exercise
		// every field stays empty and editable.
		if (mAllExObj != null) {
			edtViewDescr.setText(mAllExObj.getKEY_DESCRIPTION()) ;
			edtViewCaloriesBurned.setText(mAllExObj.getKEY_CALORIES_BURNED()) ;
			edtViewMinutes.setText(mAllExObj.getKEY_MINUTES()) ;
			
			mPreCalories = mAllExObj.getKEY_CALORIES_BURNED() ;
			mPreMinutes = mAllExObj.getKEY_MINUTES() ;
			
			edtViewDescr.setFocusable(false) ;
			edtViewDescr.setEnabled(false) ;
		}
	}

	private String getCodeID() {
		return ""+System.currentTimeMillis() ;
	}
	
	/**
	 * Rewrites the calories field from the entered minutes. With a METS value: start weight
	 * divided by 2.2, times METS, divided by 60, times minutes; weight 154, METS 8, 30 minutes
	 * gives 70*8/60*30 = 280. Otherwise the preloaded calories per minute are scaled, e.g. 100
	 * calories over 20 minutes becomes 150 for 30. Math.round gives an int stored back into a
	 * float, so the field shows "280.0". A parse failure, or the null bean of a new exercise, is
	 * swallowed and the field keeps its text.
	 */
	private void calculateCalories(String minutesStr) {

		try {
			int minutes =  Integer.parseInt(minutesStr) ;
			float caloriesBurned ;
			if (mAllExObj.getKEY_METS() != null) {
				float currentWeight = Float.parseFloat(PreferenceUtils.getUserStartWeight(mCurrentActivity)) ;
				float mets = Float.parseFloat(mAllExObj.getKEY_METS()) ;
				caloriesBurned = (float) (((currentWeight/2.2) * mets /60.0)*minutes) ;
			} else {
				float temp_Calo = Float.parseFloat(mPreCalories) ;
				float temp_Min = Float.parseFloat(mPreMinutes) ;
				caloriesBurned = temp_Calo / temp_Min * minutes ;
			}
			caloriesBurned = Math.round(caloriesBurned) ;
			updatedCalories(""+caloriesBurned) ;
		} catch (Exception e) {
		}
	}

	private void updatedCalories(String value) {
		edtViewCaloriesBurned.setText(value) ;
	}
	
	/**
	 * With no focused view a new unattached View is used instead, so getWindowToken is never
	 * called on null.
	 */
	public static void hide_keyboard(Activity activity) {
		InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		View view = activity.getCurrentFocus();
		if (view == null) {
			view = new View(activity);
		}
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);  
	}
}
