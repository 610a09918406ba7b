/*
 * Lists strength exercises from DatabaseHandler in one of three modes (frequent, own or all),
 * chosen by three tab-like buttons, and hands a choice to the detail screen. Each mode switch
 * reloads mDataListRecords and sets a new AllStrengthAdapter that reads that field. Tapping a row
 * stores its bean in the static NT_Constants.msAllStrengthBean before navigating. The create
 * button stores null, which the detail screen reads as a new exercise. The screen opens in
 * all-strength mode, and search refilters only in that mode.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aldalor.activity.R;
import com.aldalor.database.DatabaseHandler;
import com.aldalor.model.AllStrengthBean;
import com.aldalor.utils.AldaLorUtils;
import com.jalvorio.solution.activity.delegates.SlideMenuDelegate;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;

import java.util.ArrayList;

public class StrengthFrament extends Fragment {

	private SlideMenuDelegate mSlideMenuDelegate;
	/**
	 * Mode codes passed to getStrengthRecords and kept in selectionType; only their distinctness
	 * matters.
	 */
	private final int STR_FREQUENT = 1, STR_MY_STR = 2, STR_ALL_STR = 3;
	private TextView txtViewHeaderTitle, txtViewScreenTitle;
	private Button btnViewFrequent, btnViewMyExercise, btnViewAllExercise, btnViewCreateNewEx;

	private ListView listViewData;
	private EditText edtViewSearch;

	private ArrayList<AllStrengthBean> mDataListRecords;
	
	private DatabaseHandler mDataHandler;


	private int currentDateCounter = 0;
	/**
	 * Overwritten each time the view is built, from element 1 of
	 * AldaLorUtils.getCurrentDate(currentDateCounter); currentDateCounter is never changed here.
	 */
	public static String mCurrentDate = "";
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater,
	 * android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.exercise_layout, container, false);
		initializeGUI(rootView);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mSlideMenuDelegate = (SlideMenuDelegate) getActivity();

	}

	private void initializeGUI(View rootView) {

		mCurrentDate = AldaLorUtils.getCurrentDate(currentDateCounter)[1];
		mDataListRecords = new ArrayList<AllStrengthBean>();
		
		mDataHandler=DatabaseHandler.getDataBaseHandler(getActivity());
		
		txtViewScreenTitle = (TextView) rootView.findViewById(R.id.exercise_header_title);
		edtViewSearch = (EditText) rootView.findViewById(R.id.exercise_editText_search);
		btnViewFrequent = (Button) rootView.findViewById(R.id.exercise_btn_frequent);
		btnViewMyExercise = (Button) rootView.findViewById(R.id.exercise_btn_my_exercises);
		btnViewAllExercise = (Button) rootView.findViewById(R.id.exercise_btn_all_exercises);
		btnViewCreateNewEx = (Button) rootView.findViewById(R.id.exercise_create_new_btn);
		btnViewCreateNewEx.setText("Create New Strength");
		txtViewHeaderTitle = (TextView) rootView.findViewById(R.id.exercise_header_text);
		listViewData = (ListView) rootView.findViewById(R.id.exercise_listView);

		txtViewScreenTitle.setText("Strength");

		// The active mode's button is white (#ffffff) and the other two are #f5f6f3. These
		// starting colours match the all-strength load at the end of initializeGUI.
		btnViewFrequent.setBackgroundColor(Color.parseColor("#f5f6f3"));
		btnViewAllExercise.setBackgroundColor(Color.parseColor("#ffffff"));
		btnViewMyExercise.setBackgroundColor(Color.parseColor("#f5f6f3"));

		btnViewMyExercise.setText("My Strength");
		btnViewAllExercise.setText("All Strength");

		edtViewSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
				// When user changed the Text
				if (cs.length() > 0) {
					// Empty text does not refilter, so clearing the search keeps the last filtered
					// list until a mode button is pressed.
					filterList(cs.toString());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});

		listViewData.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

				// The position indexes mDataListRecords directly, which is the same list the
				// current adapter displays.
				NT_Constants.msAllStrengthBean = mDataListRecords.get(position);

				mSlideMenuDelegate.moveToFragment(NutritionTrackerHome.STRENGTH_DETAIL_MODULE, false);
			}
		});

		btnViewFrequent.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				getStrengthRecords(STR_FREQUENT);
				btnViewFrequent.setBackgroundColor(Color.parseColor("#ffffff"));
				btnViewAllExercise.setBackgroundColor(Color.parseColor("#f5f6f3"));
				btnViewMyExercise.setBackgroundColor(Color.parseColor("#f5f6f3"));

			}
		});

		btnViewMyExercise.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				getStrengthRecords(STR_MY_STR);
				btnViewFrequent.setBackgroundColor(Color.parseColor("#f5f6f3"));
				btnViewAllExercise.setBackgroundColor(Color.parseColor("#f5f6f3"));
				btnViewMyExercise.setBackgroundColor(Color.parseColor("#ffffff"));

			}
		});

		btnViewAllExercise.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				getStrengthRecords(STR_ALL_STR);
				btnViewFrequent.setBackgroundColor(Color.parseColor("#f5f6f3"));
				btnViewAllExercise.setBackgroundColor(Color.parseColor("#ffffff"));
				btnViewMyExercise.setBackgroundColor(Color.parseColor("#f5f6f3"));

			}
		});

		btnViewCreateNewEx.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Null tells the detail screen to create a new exercise rather than edit one.
				NT_Constants.msAllStrengthBean = null;
				mSlideMenuDelegate.moveToFragment(NutritionTrackerHome.STRENGTH_DETAIL_MODULE, false);
			
			}
		});

		// Runs last because getStrengthRecords needs the header text view and list view found
		// above.
		getStrengthRecords(STR_ALL_STR);
	}

	/**
	 * Remembers the last loaded mode so that filterList knows whether searching applies.
	 */
	int selectionType;

	private void getStrengthRecords(int currentType) {
		// Clears the old list before the field is replaced by the one the handler returns. A type
		// other than the three codes leaves the list cleared and shows it empty.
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

		// A new adapter is set rather than notified, because the field now points at a different
		// list object.
		listViewData.setAdapter(new AllStrengthAdapter());
	}

	private void filterList(String description) {
		// Search applies only in all-strength mode; in the other modes, typing changes nothing.
		if (selectionType == STR_ALL_STR) {

			ArrayList<AllStrengthBean> mTempDataListRecords = mDataHandler.getAllStrengthList(description);

			// The shown list stays when the search has no match.
			if (mTempDataListRecords.size() > 0) {
				mDataListRecords = mTempDataListRecords;
				listViewData.setAdapter(new AllStrengthAdapter());
			}
		}
	}

	/**
	 * Reads the outer mDataListRecords on each call, so it shows whatever list the field holds at
	 * that moment. getItem returns the position, not the bean.
	 */
	private class AllStrengthAdapter extends BaseAdapter {

		public AllStrengthAdapter() {

		}

		@Override
		public int getCount() {

			return mDataListRecords.size();
		}

		@Override
		public Object getItem(int position) {

			return position;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			AllStrengthBean allexBean = mDataListRecords.get(position);

			LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A fresh row is inflated on every call; the passed convertView is not reused.
			convertView = inflater.inflate(R.layout.exercise_row, parent, false);

			TextView row_text_1 = (TextView) convertView.findViewById(R.id.exercise_row_text1);
			row_text_1.setText(allexBean.getKEY_DESCRIPTION());

			TextView row_text_2 = (TextView) convertView.findViewById(R.id.exercise_row_text2);

			// The set count is shown with a " sets" suffix, e.g. "3" shows "3 sets". The
			// line is hidden when the value is null or empty.
			if (allexBean.getKEY_NO_OF_SETS() == null || allexBean.getKEY_NO_OF_SETS().equalsIgnoreCase("")) {
				row_text_2.setVisibility(View.GONE);
			} else {
				row_text_2.setText(allexBean.getKEY_NO_OF_SETS()+" sets");
			}
			return convertView;
		}
	}

}
