/*
 * Lets the user log one strength exercise, either picked from the strength list or new. The choice
 * arrives in the static NT_Constants.msAllStrengthBean, which the list screen sets to the tapped
 * bean or to null, and is read once when the view is built. With a bean, the form is prefilled and
 * the description locked; saving logs the entry and updates that bean's row with a raised
 * frequency. Without one, saving logs the entry and adds it to the user's own list. Either way the
 * food diary opens next, and the back arrow returns to the list.
 */
package com.jalvorio.solution.activity.modules;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.aldalor.activity.R;
import com.aldalor.database.DatabaseHandler;
import com.aldalor.model.AllStrengthBean;
import com.aldalor.utils.AldaLorUtils;
import com.jalvorio.solution.activity.delegates.SlideMenuDelegate;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;

public class StrengthDetailFrament extends Fragment {

	/**
	 * Assigned in onActivityCreated, after initializeGUI has run, so it is only used inside click
	 * handlers. The host activity must implement SlideMenuDelegate or the cast fails.
	 */
	private SlideMenuDelegate mSlideMenuDelegate;

	private ImageView imageViewBack, imageViewNext;

	private EditText edtViewExDescr, edtViewSets, edtViewReps, edtViewWeight;
	
	private AllStrengthBean mAllExObj;
	
	private Activity mCurrentActivity;
	private DatabaseHandler mDataHandler;

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater,
	 * android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.strength_detail_layout, container, false);
		initializeGUI(rootView);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mSlideMenuDelegate = (SlideMenuDelegate) getActivity();

	}

	private void initializeGUI(View rootView) {

		mAllExObj = NT_Constants.msAllStrengthBean;
		mCurrentActivity = getActivity();
		mDataHandler = DatabaseHandler.getDataBaseHandler(mCurrentActivity);
		edtViewExDescr = (EditText) rootView.findViewById(R.id.exercise_txt_descr);
		edtViewSets = (EditText) rootView.findViewById(R.id.exercise_edtText_num_of_sets);
		edtViewReps = (EditText) rootView.findViewById(R.id.exercise_edtText_reps);
		edtViewWeight = (EditText) rootView.findViewById(R.id.exercise_edtText_weight);
		imageViewBack = (ImageView) rootView.findViewById(R.id.imageView_back);
		imageViewNext = (ImageView) rootView.findViewById(R.id.imageView_next);

		
		imageViewBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mSlideMenuDelegate.moveToFragment(NutritionTrackerHome.STRENGTH_MODULE, false);
			}
		});

		imageViewNext.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String strNoOfSets = edtViewSets.getText().toString();
				String strReps = edtViewReps.getText().toString();
				String strWeight = edtViewWeight.getText().toString();
				
				// Description, sets and reps must be non-empty and are checked in that order, with
				// one popup for the first empty field. Weight may stay empty.
				if(edtViewExDescr.getText().toString().equalsIgnoreCase("")){
					AldaLorUtils.showDoalogPopUp(mCurrentActivity, "Please enter description.");
				}else if(strNoOfSets.equalsIgnoreCase("")){
					AldaLorUtils.showDoalogPopUp(mCurrentActivity, "Please enter no of sets.");
				}else if(strReps.equalsIgnoreCase("")){
					AldaLorUtils.showDoalogPopUp(mCurrentActivity, "Please enter Reps/Set.");
				}else {
					
					if(mAllExObj!=null)
					{
						// Uses the stored description rather than the field text, which is locked
						// for existing entries. The columns are id, description, sets, reps,
						// weight and the formatted date.
						String[] colunmValues = { getCodeID(), mAllExObj.getKEY_DESCRIPTION(), strNoOfSets, strReps, strWeight,
								AldaLorUtils.convertTimetoDate(NT_Constants.S_F_F_currentDateCounter, System.currentTimeMillis())};
						
						mDataHandler.addStrengthLog(colunmValues);
						
						String strRecords[] = new String[4];
						strRecords[0] = strNoOfSets;
						strRecords[1] = strReps;
						strRecords[2] = strWeight;
						String currentFreq = "1";
						try {
							// The new frequency is the stored count plus one, so "4" gives "5". An
							// empty value gives "1", and a null or non-numeric value throws, is
							// caught and also leaves "1".
							if(mAllExObj.getKEY_FREQUENCY().equalsIgnoreCase(""))
							{
								currentFreq = "1";
							}else {
								int tempVal = Integer.parseInt(mAllExObj.getKEY_FREQUENCY());
								tempVal++;
								currentFreq = tempVal+"";
							}
						} catch (Exception e) {
						}
						strRecords[3] = currentFreq;
						mDataHandler.updateAllStrengthTableList(strRecords,mAllExObj.getKEY_ID());
						
					}
					else {
						// Only this path adds the seventh value "My_Str". The same array, with the
						// same id and date, goes to both the log and the user's own list.
						String[] colunmValues = { getCodeID(), edtViewExDescr.getText().toString(), strNoOfSets, strReps, strWeight,
								AldaLorUtils.convertTimetoDate(NT_Constants.S_F_F_currentDateCounter, System.currentTimeMillis()),"My_Str"};
						
						mDataHandler.addStrengthLog(colunmValues);
						
						mDataHandler.insertMyStrengthList(colunmValues);
					}
					
					mSlideMenuDelegate.moveToFragment(NutritionTrackerHome.FOOD_DIARY_MODULE, false);
				}
			}
		});

		if(mAllExObj!=null){
			edtViewExDescr.setText(mAllExObj.getKEY_DESCRIPTION());
			edtViewSets.setText(mAllExObj.getKEY_NO_OF_SETS());
			edtViewReps.setText(mAllExObj.getKEY_REPETITION());
			edtViewWeight.setText(mAllExObj.getKEY_WEIGHT_PER_REPETITION());
			edtViewExDescr.setFocusable(false);
			edtViewExDescr.setEnabled(false);
		}
		
	}

	/**
	 * The id is the current time in milliseconds as text, so two saves in the same millisecond get
	 * the same id.
	 */
	private String getCodeID() {
		return "" + System.currentTimeMillis();
	}
	
	public static void hide_keyboard(Activity activity) {
	    InputMethodManager inputManager = (InputMethodManager) activity
	            .getSystemService(Context.INPUT_METHOD_SERVICE);

	    // check if no view has focus:
	    View view = activity.getCurrentFocus();
	    // When no view has focus, a new unattached View is used so that getWindowToken has a
	    // non-null receiver.
	    if (view == null)
	        view = new View(activity);
	    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
