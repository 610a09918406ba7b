/*
 * Shows the exercise picker: one database-backed list with three tabs (frequent, user-defined,
 * all), a search box that narrows only the all-exercises tab, and a button for creating a new
 * exercise. Each tab click reloads mDataListRecords and installs a fresh adapter that reads that
 * same field, so drawn rows and clicked positions stay aligned. Choosing a row stores its bean in
 * the static NT_Constants.msAllExercisenBean, and the create button stores null, before moving to
 * the detail screen, which reads that static to choose between logging a listed exercise and
 * creating one.
 */
package com.jalvorio.solution.activity.modules;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aldalor.activity.R;
import com.aldalor.database.DatabaseHandler;
import com.aldalor.model.AllExerciseBean;
import com.aldalor.utils.AldaLorUtils;
import com.flurry.android.FlurryAgent;
import com.jalvorio.solution.activity.delegates.SlideMenuDelegate;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;

import java.util.ArrayList;

public class ExerciseFragment extends Fragment {

	private TextView txtViewScreenTitle, txtViewHeaderTitle;
	private ListView listViewData;
	private Button btnViewFrequent, btnViewMyExercise, btnViewAllExercise,
			btnViewCreateNewEx;
	private EditText edtViewSearch;
	/**
	 * Tab selectors passed to getExerciseRecords and remembered in selectionType.
	 */
	private final int EX_FREQUENT = 1, EX_MYEXERCISE = 2, EX_ALL_EXERCISE = 3;
	private ArrayList<AllExerciseBean> mDataListRecords;
	private DatabaseHandler mDataHandler;
	private SlideMenuDelegate mSlideMenuDelegate;
	/**
	 * Public static date string, set from element 1 of getCurrentDate's result; currentDateCounter
	 * is never changed in this class, so it is always requested with 0.
	 */
	public static String mCurrentDate = "";
	int selectionType;

	private int currentDateCounter = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.exercise_layout, container,
				false);
		initializeGUI(rootView);
		return rootView;
	}

	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		mSlideMenuDelegate = (SlideMenuDelegate) getActivity();
	};

	private void initializeGUI(View rootView) {
		String[] dateParts = AldaLorUtils.getCurrentDate(currentDateCounter);
		FlurryAgent.logEvent("exercise  Information");
		mCurrentDate = dateParts[1];
		mDataListRecords = new ArrayList<AllExerciseBean>();
		mDataHandler = DatabaseHandler.getDataBaseHandler(getActivity());

		txtViewScreenTitle = (TextView) rootView
				.findViewById(R.id.exercise_header_title);
		edtViewSearch = (EditText) rootView
				.findViewById(R.id.exercise_editText_search);
		btnViewFrequent = (Button) rootView
				.findViewById(R.id.exercise_btn_frequent);
		btnViewMyExercise = (Button) rootView
				.findViewById(R.id.exercise_btn_my_exercises);
		btnViewAllExercise = (Button) rootView
				.findViewById(R.id.exercise_btn_all_exercises);
		btnViewCreateNewEx = (Button) rootView
				.findViewById(R.id.exercise_create_new_btn);
		txtViewHeaderTitle = (TextView) rootView
				.findViewById(R.id.exercise_header_text);
		listViewData = (ListView) rootView.findViewById(R.id.exercise_listView);

		// Initial colours mark All Exercises as selected (white) to match the load at the end of
		// this method; the other tabs are grey.
		txtViewScreenTitle.setText("Aerobic");
		btnViewFrequent.setBackgroundColor(Color.parseColor("#f5f6f3"));
		btnViewAllExercise.setBackgroundColor(Color.parseColor("#ffffff"));
		btnViewMyExercise.setBackgroundColor(Color.parseColor("#f5f6f3"));

		edtViewSearch.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void onTextChanged(CharSequence cs, int start, int before,
					int count) {
				// Only non-empty text searches, so clearing the box keeps the last filtered list
				// rather than restoring the full one.
				if (cs.length() > 0) {
					filterList(cs.toString());
				}
			}
		});

		listViewData.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position indexes the current mDataListRecords, the same list the adapter draws,
				// so the stored bean matches the tapped row.
				NT_Constants.msAllExercisenBean = mDataListRecords
						.get(position);
				mSlideMenuDelegate.moveToFragment(NutritionTrackerHome.EXERCISE_DETAIL_MODULE,
						false);
			}
		});

		// Each tab click loads its list, then paints its own button white and the other two grey.
		btnViewFrequent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getExerciseRecords(EX_FREQUENT);
				btnViewFrequent.setBackgroundColor(Color.parseColor("#ffffff"));
				btnViewAllExercise
						.setBackgroundColor(Color.parseColor("#f5f6f3"));
				btnViewMyExercise
						.setBackgroundColor(Color.parseColor("#f5f6f3"));

			}
		});

		btnViewMyExercise.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getExerciseRecords(EX_MYEXERCISE);
				btnViewFrequent.setBackgroundColor(Color.parseColor("#f5f6f3"));
				btnViewAllExercise
						.setBackgroundColor(Color.parseColor("#f5f6f3"));
				btnViewMyExercise
						.setBackgroundColor(Color.parseColor("#ffffff"));
			}
		});

		btnViewAllExercise.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getExerciseRecords(EX_ALL_EXERCISE);
				btnViewFrequent.setBackgroundColor(Color.parseColor("#f5f6f3"));
				btnViewAllExercise
						.setBackgroundColor(Color.parseColor("#ffffff"));
				btnViewMyExercise
						.setBackgroundColor(Color.parseColor("#f5f6f3"));
			}
		});

		btnViewCreateNewEx.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				FlurryAgent.logEvent(" Add Entry in exercise Information");
				// Null tells the detail screen to create a user-defined exercise instead of
				// logging a listed one.
				NT_Constants.msAllExercisenBean = null;
				mSlideMenuDelegate.moveToFragment(NutritionTrackerHome.EXERCISE_DETAIL_MODULE,
						false);
			}
		});
		getExerciseRecords(EX_ALL_EXERCISE);
	}

	/**
	 * Clearing empties the old list object, which the previous adapter still references, before
	 * the field is pointed at the query result; an unmatched type leaves the cleared list, so
	 * nothing is shown. A new adapter is set every time instead of notifying the old one.
	 */
	private void getExerciseRecords(int currentType) {

		mDataListRecords.clear();
		selectionType = currentType;
		if (currentType == EX_FREQUENT) {
			txtViewHeaderTitle.setText("Frequent");
			mDataListRecords = mDataHandler.getFrequentExerciseList();
		} else if (currentType == EX_MYEXERCISE) {
			txtViewHeaderTitle.setText("My Exercises");
			mDataListRecords = mDataHandler.getMyExerciseList();
		} else if (currentType == EX_ALL_EXERCISE) {
			txtViewHeaderTitle.setText("All Exercises");
			mDataListRecords = mDataHandler.getAllExerciseList();
		}

		listViewData.setAdapter(new AllExerciseAdapter());
	}

	/**
	 * Searches only while the All Exercises tab is selected, passing the typed text to the
	 * database query; typing on other tabs changes nothing.
	 */
	private void filterList(String description) {
		if (selectionType == EX_ALL_EXERCISE) {
			ArrayList<AllExerciseBean> mTempDataListRecords = mDataHandler.getAllExerciseList(description);
			// The shown list stays when the search has no match.
			if (mTempDataListRecords.size() > 0) {
				mDataListRecords = mTempDataListRecords;
				listViewData.setAdapter(new AllExerciseAdapter());
			}

		}
	}

	private class AllExerciseAdapter extends BaseAdapter {

		public int getCount() {

			return mDataListRecords.size();
		}

		/**
		 * Returns the position, not the bean; the click handler reads the bean from
		 * mDataListRecords directly.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// create a new view of my layout and inflate it in the row
			AllExerciseBean allexBean = mDataListRecords.get(position);

			// Every row is inflated anew; convertView is not reused.
			LayoutInflater inflater = (LayoutInflater) getActivity()
					.getApplicationContext().getSystemService(
							Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(R.layout.exercise_row,
					parent, false);

			TextView row_text_1 = (TextView) rowView
					.findViewById(R.id.exercise_row_text1); // title
			row_text_1.setText(allexBean.getKEY_DESCRIPTION());

			TextView row_text_2 = (TextView) rowView
					.findViewById(R.id.exercise_row_text2); // minutes
			// A blank minutes value hides the second line; otherwise it reads like "30 minutes".
			if (allexBean.getKEY_MINUTES().equalsIgnoreCase("")) {
				row_text_2.setVisibility(View.GONE);
			} else {
				row_text_2.setText(new StringBuilder(allexBean.getKEY_MINUTES()).append(" minutes").toString());
			}

			return rowView;
		}
	}
}
