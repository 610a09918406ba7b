/*
 * Shows the clinic's location and opens it in a map app. onCreate starts YourAsyncTaskMap, which
 * fetches and parses the map reply in the background. Its onPostExecute copies the first row's
 * title and coordinates into strTitle, strLatitude and strLongitude and shows them. The open
 * button reads those fields, so until a load succeeds they stay empty and a tap only shows the
 * unavailable message.
 */
package com.aldalor.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldalor.controller.BridaNor_ParseMethodInterface;
import com.aldalor.controller.PostMethodInterface;
import com.aldalor.model.Map_Bean;
import com.aldalor.utils.AldaLorUtils;
import com.bridanor.android.service.BridaNor_CommonMethodParsing;
import com.bridanor.android.service.CommonPostMethodBridanor;

import java.util.ArrayList;

/**
 * The clinic's location: its title and coordinates, opened in the device's map app through a geo:
 * intent.
 */
public class MapViewPage extends BaseActivity {

	LinearLayout mapllContent, maplldesign;
	TextView map_view_title_txt, map_view_coordinates_txt;
	Button map_view_open_btn;
	String GetResponceForParse;
	ArrayList<Map_Bean> GetResponceArray;
	/**
	 * These stay "" until a reply with coordinates arrives. The open button checks them for "" to
	 * tell whether the load succeeded.
	 */
	String strTitle = "", strLatitude = "", strLongitude = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mapllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		maplldesign = (LinearLayout) getLayoutInflater().inflate(R.layout.map_view_page, null);
		mapllContent.addView(maplldesign);

		map_view_title_txt = (TextView) maplldesign.findViewById(R.id.map_view_title_txt);
		map_view_coordinates_txt = (TextView) maplldesign.findViewById(R.id.map_view_coordinates_txt);
		map_view_open_btn = (Button) maplldesign.findViewById(R.id.map_view_open_btn);

		map_view_open_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (strLatitude.equals("") || strLongitude.equals("")) {
					AldaLorUtils.showDialogPopUp(MapViewPage.this, "The clinic's location is not available.");
					return;
				}
				// The q part places a labelled pin at the same point. The title is URI-encoded, so
				// spaces or parentheses in it do not break the label; a title "A B" gives
				// "(A%20B)".
				String geo = "geo:" + strLatitude + "," + strLongitude + "?q=" + strLatitude + "," + strLongitude + "(" + Uri.encode(strTitle) + ")";
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(geo)));
				} catch (ActivityNotFoundException e) {
					AldaLorUtils.showDialogPopUp(MapViewPage.this, "No map application was found on this device.");
				}
			}
		});

		// The location loads once, when the screen opens. Offline, the fields stay empty.
		if (AldaLorUtils.isConnectivityAvailable(this)) {
			new YourAsyncTaskMap().execute();
		} else {
			AldaLorUtils.showDialogPopUp(this, "The application requires working internet connection.");
		}
	}

	class YourAsyncTaskMap extends AsyncTask<Void, Void, Void> {
		private ProgressDialog _ProgressDialog;

		@Override
		protected void onPreExecute() {
			_ProgressDialog = ProgressDialog.show(MapViewPage.this, "", "Loading", true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				PostMethodInterface commonPost = new CommonPostMethodBridanor();
				GetResponceForParse = commonPost.map(CLINIC_ID);
				BridaNor_ParseMethodInterface commonMethodPars = new BridaNor_CommonMethodParsing();
				GetResponceArray = commonMethodPars.getMapModelParse(GetResponceForParse);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			_ProgressDialog.dismiss();
			// A null reply gives a null list and a bad one a bean without coordinates.
			if (GetResponceArray != null && GetResponceArray.size() != 0 && GetResponceArray.get(0).getLatitude() != null) {
				strTitle = GetResponceArray.get(0).getTitle();
				strLatitude = GetResponceArray.get(0).getLatitude();
				strLongitude = GetResponceArray.get(0).getLongitude();
				map_view_title_txt.setText(strTitle);
				map_view_coordinates_txt.setText(strLatitude + ", " + strLongitude);
			} else {
				AldaLorUtils.showDialogPopUp(MapViewPage.this, "The clinic's location is not available.");
			}
		}
	}
}
