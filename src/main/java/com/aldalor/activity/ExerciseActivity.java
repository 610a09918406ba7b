/*
 * Lists exercises from the database in three tabs (frequent, the user's own, all) and starts on
 * all. Each tab click reloads mDataListRecords from DatabaseHandler and sets a new adapter over
 * that field, while white button backgrounds mark the active tab. Search text filters only the All
 * Exercises tab. Tapping a row passes its bean to ExcerciseDetailActivity; the create button opens
 * that screen with no bean. The instance is stored in AldaLorConstants so the detail screen can
 * finish it after saving.
 */
package com.aldalor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.aldalor.constants.AldaLorConstants;
import com.aldalor.database.DatabaseHandler;
import com.aldalor.model.AllExerciseBean;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

public class ExerciseActivity extends BaseActivity {
	/**
	 * Tab identifiers passed to getExerciseRecords and kept in selectionType.
	 */
	private final int EX_FREQUENT = 1, EX_MYEXERCISE = 2, EX_ALL_EXERCISE = 3;
	private TextView txtViewScreenTitle, txtViewHeaderTitle;
	private EditText edtViewSearch;
	private Button btnViewAllExercise, btnViewMyExercise, btnViewFrequent, btnViewCreateNewEx;
	private ListView listViewData;
	private LinearLayout ll_Base, ll_Work;
	private DatabaseHandler mDataHandler;
	/**
	 * Rows shown by the adapter. Each load or search replaces the field with a new list, and the
	 * adapter and the click handler read the field on every use, so both see the same current
	 * list.
	 */
	private ArrayList<AllExerciseBean> mDataListRecords;

	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mDataListRecords = new ArrayList<AllExerciseBean>();
		Bundle bundle = getIntent().getExtras();
		mDataHandler = DatabaseHandler.getDataBaseHandler(this);

		FlurryAgent.logEvent("exercise  Information");

		ll_Base = (LinearLayout) findViewById(R.id.baseLinearLayout);
		ll_Work = (LinearLayout) getLayoutInflater().inflate(R.layout.exercise_layout, null);
		ll_Base.addView(ll_Work);

		txtViewScreenTitle = (TextView) ll_Base.findViewById(R.id.exercise_header_title);
		edtViewSearch = (EditText) ll_Base.findViewById(R.id.exercise_editText_search);
		btnViewFrequent = (Button) ll_Base.findViewById(R.id.exercise_btn_frequent);
		btnViewMyExercise = (Button) ll_Base.findViewById(R.id.exercise_btn_my_exercises);
		btnViewAllExercise = (Button) ll_Base.findViewById(R.id.exercise_btn_all_exercises);
		btnViewCreateNewEx = (Button) ll_Base.findViewById(R.id.exercise_create_new_btn);
		txtViewHeaderTitle = (TextView) ll_Base.findViewById(R.id.exercise_header_text);
		listViewData = (ListView) ll_Base.findViewById(R.id.exercise_listView);


		txtViewScreenTitle.setText("Aerobic");
		// The initial colours mark All Exercises as active, matching the load at the end of
		// onCreate.
		btnViewFrequent.setBackgroundColor(Color.parseColor("#f5f6f3"));
		btnViewAllExercise.setBackgroundColor(Color.parseColor("#ffffff"));
		btnViewMyExercise.setBackgroundColor(Color.parseColor("#f5f6f3"));

		edtViewSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
				
				// Only non-empty text triggers a filter, so clearing the box does not bring back
				// the full list.
				if (cs.length() > 0) {
					filterList(cs.toString());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {}
		});

		listViewData.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				
				// The tapped position indexes the current mDataListRecords, the same list the
				// adapter drew the rows from.
				AllExerciseBean allexBean = mDataListRecords.get(arg2);

				Intent intent = new Intent(ExerciseActivity.this, ExcerciseDetailActivity.class);
				intent.putExtra(ExcerciseDetailActivity.B_KEY_OBJ, allexBean);
				startActivity(intent);
			}
		});



		btnViewFrequent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getExerciseRecords(EX_FREQUENT);
				btnViewFrequent.setBackgroundColor(Color.parseColor("#ffffff"));
				btnViewAllExercise.setBackgroundColor(Color.parseColor("#f5f6f3"));
				btnViewMyExercise.setBackgroundColor(Color.parseColor("#f5f6f3"));
			}
		});

		btnViewMyExercise.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getExerciseRecords(EX_MYEXERCISE);
				btnViewFrequent.setBackgroundColor(Color.parseColor("#f5f6f3"));
				btnViewAllExercise.setBackgroundColor(Color.parseColor("#f5f6f3"));
				btnViewMyExercise.setBackgroundColor(Color.parseColor("#ffffff"));
			}
		});

		btnViewAllExercise.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getExerciseRecords(EX_ALL_EXERCISE);
				btnViewFrequent.setBackgroundColor(Color.parseColor("#f5f6f3"));
				btnViewAllExercise.setBackgroundColor(Color.parseColor("#ffffff"));
				btnViewMyExercise.setBackgroundColor(Color.parseColor("#f5f6f3"));
			}
		});


		btnViewCreateNewEx.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// No extra is set, so the detail screen gets a null bean and saves a new custom
				// exercise.
				Intent intent = new Intent(ExerciseActivity.this, ExcerciseDetailActivity.class);
				startActivity(intent);
				FlurryAgent.logEvent(" Add Entry in exercise Information");
			}
		});

		// Registered before the first load; ExcerciseDetailActivity finishes this instance through
		// this static field after a save.
		AldaLorConstants.msExerciseActivity = this;
		getExerciseRecords(EX_ALL_EXERCISE); // Call for All Exercise List
	}

	/**
	 * Tab last loaded; filterList checks it so that search applies only to All Exercises.
	 */
	int selectionType;

	private void getExerciseRecords(int currentType) {
		// A currentType other than the three tab values leaves this emptied list in place and sets
		// the header to nothing new.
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
		// Each load sets a new adapter over the field's new list.
		listViewData.setAdapter(new AllExerciseAdapter());
	}

	/**
	 * Only the All Exercises tab is searched; typing on the other tabs changes nothing. When
	 * nothing matches, the shown list stays.
	 */
	private void filterList(String description) {
		if (selectionType == EX_ALL_EXERCISE) {
			// Each non-empty change to the search text runs a new database query with the whole
			// text.
			ArrayList<AllExerciseBean> mTempDataListRecords = mDataHandler.getAllExerciseList(description);
			if (mTempDataListRecords.size() > 0) {
				mDataListRecords = mTempDataListRecords;
				listViewData.setAdapter(new AllExerciseAdapter());
			}
		}
	}

	private class AllExerciseAdapter extends BaseAdapter {

		public AllExerciseAdapter() {
		}

		@Override
		public int getCount() {
			return mDataListRecords.size();
		}

		@Override
		public Object getItem(int arg0) {
			// getItem returns the position itself, not the bean; callers take beans from
			// mDataListRecords directly.
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			AllExerciseBean allexBean = mDataListRecords.get(arg0);

			LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			// Each call inflates a new row; arg1 is not reused.
			View rowView = inflater.inflate(R.layout.exercise_row, arg2, false);

			TextView row_text_1 = (TextView) rowView.findViewById(R.id.exercise_row_text1);
			row_text_1.setText(allexBean.getKEY_DESCRIPTION());

			TextView row_text_2 = (TextView) rowView.findViewById(R.id.exercise_row_text2);
			// An empty minutes value hides the second line; otherwise it reads e.g. "30 minutes".
			if (allexBean.getKEY_MINUTES().equalsIgnoreCase("")) {
				row_text_2.setVisibility(View.GONE);
			} else {
				row_text_2.setText(allexBean.getKEY_MINUTES() + " minutes");
			}

			return rowView;
		}
	}

}
