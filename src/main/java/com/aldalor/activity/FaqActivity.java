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
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalor.controller.PostMethodInterface;
import com.aldalor.utils.AldaLorUtils;
import com.aldalor.utils.CacheUtils;
import com.bridanor.android.service.CommonPostMethodBridanor;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * FAQ list. It shows any cached response at once, then refreshes from the network when connected.
 */
public class FaqActivity extends BaseActivity{

	private Context ctx;
	private LinearLayout FaqBasell;
	private RelativeLayout Faqinflate;
	private static final String MENU_ID = "12";
	private ListView faq_listview;
	private ArrayList<String[]> arrayList;
	private ListBaseAdapter mListBaseAdapter;
	private String mResponse;

	/**
	 * The list exists before onCreate, so the adapter can report a size before any response
	 * arrives.
	 */
	public FaqActivity()
	{
		arrayList = new ArrayList<String[]>();
	}

	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		ctx=this;
		FaqBasell=(LinearLayout)findViewById(R.id.baseLinearLayout);
		Faqinflate=new RelativeLayout(this);
		Faqinflate=(RelativeLayout)getLayoutInflater().inflate(R.layout.faq_false_response, null);
		FaqBasell.addView(Faqinflate);
		faq_listview=(ListView)FaqBasell.findViewById(R.id.faq_listview1);

		mListBaseAdapter = new ListBaseAdapter();
		faq_listview.setAdapter(mListBaseAdapter);

		// An empty string means nothing is cached. A cached response fills the list before the
		// network call.
		mResponse = CacheUtils.getFaqData(ctx);
		if(!mResponse.equalsIgnoreCase("")){
			handleResponse(mResponse);
		}

		// Offline with a cache, the cached list is shown silently. The dialog appears only when
		// offline with nothing cached.
		if (AldaLorUtils.isConnectivityAvailable(ctx)) {
			new YourAsyncTaskFaq().execute();
		} else if(mResponse.equalsIgnoreCase("")){
			AldaLorUtils.showDialogPopUp(this, "The application requires working internet connection.");
		}

		faq_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				
				Intent i = new Intent(FaqActivity.this,FaqDetails.class);
				Bundle bundle = new Bundle();
				// Element [0] is the question and [1] the answer, as built in handleResponse.
				bundle.putString("question",arrayList.get(arg2)[0]);
				bundle.putString("answer",arrayList.get(arg2) [1]);
				i.putExtras(bundle);
				startActivity(i);
				FlurryAgent.logEvent("FAQ Detail Information");
			}
		});

	}

	public class ListBaseAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return  arrayList.size();
		}

		@Override
		public Object getItem(int position) {
			return arrayList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = (LayoutInflater)ctx .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(R.layout.row_false_question, null);
			TextView textView =(TextView)rowView.findViewById(R.id.faq_false_question_txt);
			textView.setText(arrayList.get(position) [0]);
			return rowView;
		}
	}

	class YourAsyncTaskFaq extends AsyncTask<Void, Void, Void> {

		private ProgressDialog _ProgressDialog;

		@Override
		protected void onPreExecute() {
			// The blocking spinner appears only when nothing is cached. Otherwise the refresh runs
			// behind the cached list.
			if(mResponse.equalsIgnoreCase("")){
			_ProgressDialog = ProgressDialog.show(FaqActivity.this, "", "Loading", true);
			}
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				PostMethodInterface commonPost = new CommonPostMethodBridanor();
				// A failed request gives null, which onPostExecute neither caches nor parses.
				mResponse = commonPost.supportGroup(CLINIC_ID, MENU_ID);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// The response is cached before it is parsed, so a body that fails to parse is still
			// stored. A failed request (null) leaves the cached copy and the list as they are.
			if (mResponse != null) {
				CacheUtils.setFaqData(ctx, mResponse);
				handleResponse(mResponse);
			}

			if (_ProgressDialog != null && _ProgressDialog.isShowing()) {
				_ProgressDialog.dismiss();
			}
		}
	}

	/**
	 * The expected shape is {"response":{...}}. When is_url is "1", the given url opens in
	 * FaqPage. Otherwise the "faqs" array of {question, answer} fills the list. Malformed JSON or
	 * a missing key stops parsing and leaves the list as it was.
	 */
	private void handleResponse(String mResponse) {

		try {

			JSONObject myjson1 = new JSONObject(mResponse);
			myjson1 = myjson1.getJSONObject("response");
			if (myjson1.getString("is_url").equals("1")) {
				Intent intent = new Intent(FaqActivity.this, FaqPage.class);
				Bundle bundle = new Bundle();
				bundle.putString("url", myjson1.getString("url"));
				intent.putExtras(bundle);
				startActivity(intent);
			} else {				
				// A new list replaces the old one instead of being appended to. It is filled first
				// and handed to the adapter's field only when whole, so a missing key leaves the
				// shown list as it was.
				ArrayList<String[]> list = new ArrayList<String []>();
				JSONArray faqArray = myjson1.getJSONArray("faqs");
				for (int i = 0; i < faqArray.length(); i++) {
					// question and answer
					String[] key = new String[2];
					JSONObject faqObject = faqArray.getJSONObject(i);
					key[0]= faqObject.getString("question");
					key[1] = faqObject.getString("answer");
					list.add(key);
				}
				arrayList = list;
			}
			mListBaseAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}

}
