/*
 * Fragment for viewing and editing daily nutrition goals. It loads seven goal values (calories,
 * protein, carbs, fat, water, sugar and fiber) from DatabaseHandler by key into edit fields. Each
 * field has its own save button, and all clicks go through one onClick. That handler validates the
 * field tied to the clicked button, stores it under the same key and confirms with a dialog, while
 * the two menu buttons toggle the side menu held by NutritionTrackerHome.
 */
package com.jalvorio.solution.activity.modules;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.aldalor.activity.R;
import com.aldalor.database.DatabaseHandler;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;

/*
 * 
 * Nutrition goal screen gui and logic
 */
public class NutritionGoalModule extends Fragment implements View.OnClickListener{
	/**
	 * Assigned in initializeGUI and used by onClick for saving, so onClick relies on onCreateView
	 * having run first.
	 */
	private DatabaseHandler mDataHandler;
	private Button btnViewLeftSlide;
	private Button btnViewLeftSlide1;	
	
	private EditText edtTextCalories;
	private EditText edtTextProtein;
	private EditText edtTextCarbohydrat;
	private EditText edtTextFat;
	private EditText edtTextWater;
	private EditText edtTextSugar;
	private EditText edtTextFiber;
	
	private Button btnCalories;
	private Button btnProtein;
	private Button btnCarbohydrat;
	private Button btnFat;
	private Button btnWater;
	private Button btnSugar;
	private Button btnFiber;
	
	/**
	 * onCreateView method initialize view
	 */
	
	@Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
		
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.nut_goal,
                container, false);
		initializeGUI(rootView);
		return rootView;
	}
	
	/**
	 * initialisation of view items and setting data to view item
	 * @param rootView
	 */
	private void initializeGUI(View rootView)
	{
		// The key strings here must match those used by setValues in onClick; the export dialog
		// also reads "Calories", "Protein", "Carbs" and "Fat".
		mDataHandler = DatabaseHandler.getDataBaseHandler(getActivity());
		String TotalCalc = mDataHandler.getValues("Calories"); 
		String TotalProtein = mDataHandler.getValues("Protein");
		String TotalCarbs = mDataHandler.getValues("Carbs");
		String TotalFat = mDataHandler.getValues("Fat");
		String TotalWater = mDataHandler.getValues("Water");
		String TotalSugar = mDataHandler.getValues("Sugar");
		String TotalFiber = mDataHandler.getValues("Fiber");
		
		edtTextCalories = (EditText)rootView.findViewById(R.id.caloriesId);
		edtTextProtein = (EditText)rootView.findViewById(R.id.proteinId);
		edtTextCarbohydrat = (EditText)rootView.findViewById(R.id.carbohydratId);
		edtTextFat = (EditText)rootView.findViewById(R.id.fatId);
		edtTextWater = (EditText)rootView.findViewById(R.id.waterId);
		edtTextSugar = (EditText)rootView.findViewById(R.id.sugarId);
		edtTextFiber = (EditText)rootView.findViewById(R.id.FiberId);
		
		
		btnCalories = (Button)rootView.findViewById(R.id.caloriesSaveBtn);
		btnProtein = (Button)rootView.findViewById(R.id.proteinSaveBtn);
		btnCarbohydrat = (Button)rootView.findViewById(R.id.carbohydratSaveBtn);
		btnFat = (Button)rootView.findViewById(R.id.fatSaveBtn);
		btnWater = (Button)rootView.findViewById(R.id.waterSaveBtn);
		btnSugar = (Button)rootView.findViewById(R.id.sugarSaveBtn);
		btnViewLeftSlide = (Button)rootView.findViewById(R.id.nut_trakGoal_menuBtn);
		btnViewLeftSlide1 = (Button)rootView.findViewById(R.id.nut_trakGoal_menuBtn1);
		btnFiber = (Button)rootView.findViewById(R.id.fiberSaveBtn);
		
		// Fields start with the stored goal text as is, so a goal that was never set shows
		// whatever getValues returns for it.
		edtTextCalories.setText(TotalCalc);
		edtTextProtein.setText(TotalProtein);
		edtTextCarbohydrat.setText(TotalCarbs);
		edtTextFat.setText(TotalFat);
		edtTextWater.setText(TotalWater);
		edtTextSugar.setText(TotalSugar);
		edtTextFiber.setText(TotalFiber);
		
		btnCalories.setOnClickListener(this);
		btnProtein.setOnClickListener(this);
		btnCarbohydrat.setOnClickListener(this);
		btnFat.setOnClickListener(this);
		btnWater.setOnClickListener(this);
		btnSugar.setOnClickListener(this);
		btnFiber.setOnClickListener(this);
		btnViewLeftSlide.setOnClickListener(this);
		btnViewLeftSlide1.setOnClickListener(this);
		
	}



	/**
	 * Checks the clicked view by reference against each button. Only the matching goal is
	 * validated and saved, and the keyboard is hidden afterwards for every button, including the
	 * menu toggles.
	 */
	@Override
	public void onClick(View v) {
		
		 if (v == btnCalories){
			 String StrCal = edtTextCalories.getText().toString();
			// Rejects only an empty string and the exact text "0"; values such as "00", "0.0" or "
			// " pass and are saved. The non-short-circuit & evaluates both tests, which changes
			// nothing here because neither has side effects.
			if (!StrCal.equalsIgnoreCase("") & !StrCal.equalsIgnoreCase("0")) {
				mDataHandler.setValues("Calories", StrCal);
				showSaveAlert();
			}
			else
			{
				 Toast.makeText(getActivity(), "Empty values not allowed", Toast.LENGTH_SHORT).show();
			}
		 }
		 else if (v == btnProtein){
	       String StrProtein = edtTextProtein.getText().toString();
	       if (!StrProtein.equalsIgnoreCase("") & !StrProtein.equalsIgnoreCase("0")) {
				mDataHandler.setValues("Protein", StrProtein);
				showSaveAlert();
	       }
	       else
			{
				 Toast.makeText(getActivity(), "Empty values not allowed", Toast.LENGTH_SHORT).show();
			}
		 }
		 else if (v == btnCarbohydrat){
		   		 String StrCarbohydrat = edtTextCarbohydrat.getText().toString();
		   	       if (!StrCarbohydrat.equalsIgnoreCase("") & !StrCarbohydrat.equalsIgnoreCase("0")) {
		   				mDataHandler.setValues("Carbs", StrCarbohydrat);
		   				showSaveAlert();
		   	       }
			       else
			       {
					 Toast.makeText(getActivity(), "Empty values not allowed", Toast.LENGTH_SHORT).show();
				   }
		 }
		 else if (v == btnFat){
			 String StrFat = edtTextFat.getText().toString();
			 if (!StrFat.equalsIgnoreCase("") & !StrFat.equalsIgnoreCase("0")) {
		   				mDataHandler.setValues("Fat", StrFat);
		   				showSaveAlert();
			 }
		     else
		     {
				 Toast.makeText(getActivity(), "Empty values not allowed", Toast.LENGTH_SHORT).show();
			 }
		 }
		 else if (v == btnWater){
			 String StrWater = edtTextWater.getText().toString();
			if (!StrWater.equalsIgnoreCase("") & !StrWater.equalsIgnoreCase("0")) {
		   		mDataHandler.setValues("Water", StrWater);
		   		showSaveAlert();
			}
		    else
			{
				 Toast.makeText(getActivity(), "Empty values not allowed", Toast.LENGTH_SHORT).show();
			}
		 }
		 else if (v == btnFiber)
		 {
			 String StrFiber = edtTextFiber.getText().toString();
			 if (!StrFiber.equalsIgnoreCase("") & !StrFiber.equalsIgnoreCase("0")) {
				 mDataHandler.setValues("Fiber", StrFiber);
				 showSaveAlert();
			 }
			 else
			 {
					 Toast.makeText(getActivity(), "Empty values not allowed", Toast.LENGTH_SHORT).show();
			 }
		 }
		 else if (v == btnSugar){
		   		 String StrSugar = edtTextSugar.getText().toString();
		   	       if (!StrSugar.equalsIgnoreCase("") & !StrSugar.equalsIgnoreCase("0")) {
		   				mDataHandler.setValues("Sugar", StrSugar);
		   				showSaveAlert();
		   	       }
			       else
			       {
					 Toast.makeText(getActivity(), "Empty values not allowed", Toast.LENGTH_SHORT).show();
				   }
		}
		else if (v == btnViewLeftSlide) {
			// Both menu buttons call toggle() on the static instance held by NutritionTrackerHome,
			// so that instance must already be set when the fragment is shown.
			NutritionTrackerHome.nutritionTrackerHome.toggle();

		}else if (v == btnViewLeftSlide1) {
			NutritionTrackerHome.nutritionTrackerHome.toggle();

		}
		
		// Uses the clicked view's window token, which works for any of the buttons because they
		// share the fragment's window.
		InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
	
	/*
	 * 
	 * for display alert
	 */
	
	private void showSaveAlert()
	{
		// Shown after every successful save. Because it is not cancelable, only the Ok button
		// closes it.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                getActivity());

              // set title
              alertDialogBuilder.setTitle("Example Health Center");

              // set dialog message
              alertDialogBuilder
                  .setMessage("Goal has been updated.")
                  .setCancelable(false)
                  .setPositiveButton("Ok",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        // if this button is clicked, close the dialog
                    	dialog.cancel();
                     
                    }
                  });
                

                // create alert dialog
                AlertDialog alertDialog = alertDialogBuilder.create();

                // show it
                alertDialog.show();
		
	}

}
