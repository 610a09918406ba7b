/*
 * Shows the strength exercise list and lets the user switch between the frequent, my and all
 * lists, search the all list, open an entry or create a new one. Each tab button calls
 * getStrengthRecords, which swaps mDataListRecords for a list from the database handler and sets a
 * fresh AllStrengthAdapter that reads that field. filterList works the same way, but only in the
 * all mode tracked by selectionType. Tapping a row passes its bean to StrengthDetailActivity, and
 * the create button opens that screen with no bean.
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
import com.aldalor.model.AllStrengthBean;

import java.util.ArrayList;

public class StrengthActivity extends BaseActivity {
	/**
	 * Rows currently shown. The adapter and the row click listener both index into this field, so
	 * it must be replaced before a new adapter is set.
	 */
	private ArrayList<AllStrengthBean> mDataListRecords;

	private com.aldalor.database.DatabaseHandler mDataHandler;

	private LinearLayout ll_Base, ll_Work;
	private TextView txtViewScreenTitle;
	private EditText edtViewSearch;
	private Button btnViewFrequent;
	private Button btnViewMyExercise;
	private Button btnViewAllExercise;
	private Button btnViewCreateNewEx;
	private TextView txtViewHeaderTitle;
	private ListView listViewData;
	/**
	 * Mode codes passed to getStrengthRecords. selectionType keeps the last one so filterList can
	 * tell which list is on screen.
	 */
	private final int STR_FREQUENT = 1, STR_MY_STR = 2, STR_ALL_STR = 3;
	int selectionType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mDataListRecords = new ArrayList<AllStrengthBean>();
		getIntent().getExtras();
		mDataHandler = com.aldalor.database.DatabaseHandler
				.getDataBaseHandler(this);
		ll_Base = (LinearLayout) findViewById(R.id.baseLinearLayout);
		ll_Work = (LinearLayout) getLayoutInflater().inflate(
				R.layout.exercise_layout, null);
		// The inflated exercise layout becomes a child of the base layout, so the lookups below go
		// through ll_Base.
		ll_Base.addView(ll_Work);
		txtViewScreenTitle = (TextView) ll_Base
				.findViewById(R.id.exercise_header_title);
		edtViewSearch = (EditText) ll_Base
				.findViewById(R.id.exercise_editText_search);
		btnViewFrequent = (Button) ll_Base
				.findViewById(R.id.exercise_btn_frequent);
		btnViewMyExercise = (Button) ll_Base
				.findViewById(R.id.exercise_btn_my_exercises);
		btnViewAllExercise = (Button) ll_Base
				.findViewById(R.id.exercise_btn_all_exercises);
		btnViewCreateNewEx = (Button) ll_Base.findViewById(R.id.exercise_create_new_btn);
		btnViewCreateNewEx.setText("Create New Strength");
		txtViewHeaderTitle = (TextView) ll_Base
				.findViewById(R.id.exercise_header_text);
		listViewData = (ListView) ll_Base.findViewById(R.id.exercise_listView);

		txtViewScreenTitle.setText("Strength");
		// Starting colours match the default mode loaded at the end of onCreate: the All Strength
		// button is white and the other two use the grey shade.
		btnViewFrequent.setBackgroundColor(Color.parseColor("#f5f6f3"));
		btnViewAllExercise.setBackgroundColor(Color.parseColor("#ffffff"));
		btnViewMyExercise.setBackgroundColor(Color.parseColor("#f5f6f3"));
		btnViewMyExercise.setText("My Strength");
		btnViewAllExercise.setText("All Strength");
		edtViewSearch.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
				// Search only runs for non-empty text, so clearing the box keeps the last filtered
				// list rather than reloading the full one.
				int textlength = s.length();
				if (textlength > 0) {
					filterList(s.toString());
				}
			}
		});

		listViewData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is the row position. It matches the index in mDataListRecords because the
				// adapter builds one row per element in list order.
				AllStrengthBean allexBean = mDataListRecords.get(arg2);
				Intent intent = new Intent(StrengthActivity.this, StrengthDetailActivity.class);
				// Set the values in the object to be passed to next activity
				intent.putExtra(StrengthDetailActivity.B_KEY_OBJ,
						allexBean); // put Object;
				startActivity(intent);
			}

		});
		// Each tab reloads its list, then paints itself white and the other two grey, so the white
		// button always marks the active mode.
		btnViewFrequent.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				getStrengthRecords(STR_FREQUENT);
				btnViewFrequent.setBackgroundColor(Color.parseColor("#ffffff"));
				btnViewAllExercise
						.setBackgroundColor(Color.parseColor("#f5f6f3"));
				btnViewMyExercise
						.setBackgroundColor(Color.parseColor("#f5f6f3"));
			}
		});

		btnViewMyExercise.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				getStrengthRecords(STR_MY_STR);
				btnViewFrequent.setBackgroundColor(Color.parseColor("#f5f6f3"));
				btnViewAllExercise
						.setBackgroundColor(Color.parseColor("#f5f6f3"));
				btnViewMyExercise
						.setBackgroundColor(Color.parseColor("#ffffff"));
			}
		});

		btnViewAllExercise.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				getStrengthRecords(STR_ALL_STR);
				btnViewFrequent.setBackgroundColor(Color.parseColor("#f5f6f3"));
				btnViewAllExercise
						.setBackgroundColor(Color.parseColor("#ffffff"));
				btnViewMyExercise
						.setBackgroundColor(Color.parseColor("#f5f6f3"));
			}
		});

		btnViewCreateNewEx.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// No extra is added, so the detail screen sees a null bean and opens in new-entry
				// mode.
				Intent intent = new Intent(StrengthActivity.this,
						StrengthDetailActivity.class);
				startActivity(intent);

			}
		});

		// The static reference lets StrengthDetailActivity finish this screen after a save.
		AldaLorConstants.msStrengthActivity = this;

		getStrengthRecords(STR_ALL_STR);

	}

	/**
	 * Records the mode, then replaces the list with the handler's result for that mode and updates
	 * the header. An unknown code leaves only the cleared list, so an empty adapter is set.
	 */
	private void getStrengthRecords(int currentType) {
		mDataListRecords.clear();
		selectionType = currentType;
		if (currentType == STR_FREQUENT) {
			txtViewHeaderTitle.setText("Frequent");
			mDataListRecords = mDataHandler.getFrequentStrengthList();
		} else if (currentType == STR_MY_STR) {
			txtViewHeaderTitle.setText("My Strength");
			mDataListRecords = mDataHandler.getMyStrengthList();
		} else if (currentType == STR_ALL_STR) {
			txtViewHeaderTitle.setText("All Strength");
			mDataListRecords = mDataHandler.getAllStrengthList();
		}

		listViewData.setAdapter(new AllStrengthAdapter());
	}

	/**
	 * Queries the all list by description and swaps it in only when something matches. For
	 * example, if "be" matches two rows, those two are shown; if "bez" then matches none, the same
	 * two stay. In the frequent and my modes typing does nothing.
	 */
	private void filterList(String description) {
		ArrayList<AllStrengthBean> mTempDataListRecords;
		mTempDataListRecords = null;
		if (selectionType == STR_ALL_STR) {
			mTempDataListRecords = mDataHandler
					.getAllStrengthList(description);
			// keep the shown list when the search has no match
			if (mTempDataListRecords.size() > 0) {
				mDataListRecords = mTempDataListRecords;
				listViewData.setAdapter(new AllStrengthAdapter());
			}
		}
	}

	/**
	 * Reads the outer mDataListRecords on every call instead of holding a copy, so reassigning
	 * that field takes effect once a new adapter is set.
	 */
	private class AllStrengthAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return mDataListRecords.size();
		}

		@Override
		public Object getItem(int arg0) {
			// Returns the position, not the bean, so code that needs the bean must index
			// mDataListRecords itself.
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			AllStrengthBean allexBean = mDataListRecords.get(arg0);

			LayoutInflater inflater = (LayoutInflater) getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A new row is inflated on every call and the recycled view arg1 is ignored.
			View rowView = inflater.inflate(R.layout.exercise_row, arg2, false);
			TextView row_text_1 = (TextView) rowView
					.findViewById(R.id.exercise_row_text1);
			row_text_1.setText(allexBean.getKEY_DESCRIPTION());
			TextView row_text_2 = (TextView) rowView
					.findViewById(R.id.exercise_row_text2);
			// The second line is hidden when the set count is null or empty; otherwise the count
			// is followed by " sets", e.g. "3" shows "3 sets".
			if (allexBean.getKEY_NO_OF_SETS() == null
					|| allexBean.getKEY_NO_OF_SETS()
							.equalsIgnoreCase("")) {
				row_text_2.setVisibility(View.GONE);
			} else {
				row_text_2.setText(allexBean.getKEY_NO_OF_SETS()
						+ " sets");
			}
			return rowView;
		}
	}
}
