/*
 * Gathers static helpers with no shared state: a connectivity test, an alert, web view setup, date
 * keys and labels from the device clock, a reader of locations saved as JSON in the default
 * preferences, and a dp-to-pixel conversion. Each method works alone. The date methods format with
 * Locale.US, so keys and labels don't depend on the device language.
 */
package com.aldalor.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import com.aldalor.model.LocationBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Small helpers shared by the screens: connectivity, message dialogs, web view settings, dates
 * and unit conversion.
 */
public class AldaLorUtils {

	/**
	 * True when there is an active network and it is connected.
	 */
	public static boolean isConnectivityAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null when no network is active, which the return line treats as offline rather than
		// throwing.
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Shows the message in an alert with an OK button that closes it.
	 */
	public static void showDialogPopUp(Context context, String messageStr) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		// Not cancelable, so back or a touch outside leaves the dialog up and only OK closes it.
		// The context must be able to host a window, such as an Activity.
		alertDialogBuilder.setMessage(messageStr).setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		alertDialogBuilder.create().show();
	}

	/**
	 * The same alert, under the name the nutrition, exercise and strength screens call.
	 */
	public static void showDoalogPopUp(Activity currentActivity, String messageStr) {
		showDialogPopUp(currentActivity, messageStr);
	}

	/**
	 * Settings for a web view that shows the html text of a page.
	 */
	public static void setWebUtils(WebView webView) {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		// Hides the on-screen zoom buttons while pinch zoom stays on through the built-in controls
		// set just above.
		webView.getSettings().setDisplayZoomControls(false);
	}

	/**
	 * Today's day of the month, 1 to 31.
	 */
	public static int getCurrentDate() {
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * For today plus dayOffset days: the header text ("Today", "Yesterday", "Tomorrow", else e.g.
	 * "Monday, Mar 03") and the date key "yyyy-MM-dd" the tracker tables are queried with.
	 */
	public static String[] getCurrentDate(int dayOffset) {
		Calendar cal = Calendar.getInstance();
		// Calendar.add carries over month and year ends, so offset 1 on a month's last day gives
		// the first of the next month.
		cal.add(Calendar.DAY_OF_MONTH, dayOffset);
		String header;
		if (dayOffset == 0) {
			header = "Today";
		} else if (dayOffset == -1) {
			header = "Yesterday";
		} else if (dayOffset == 1) {
			header = "Tomorrow";
		} else {
			// Offsets other than -1, 0 and 1 get the weekday and month names.
			header = new SimpleDateFormat("EEEE, MMM dd", Locale.US).format(cal.getTime());
		}
		String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.getTime());
		return new String[] { header, date };
	}

	/**
	 * The time millis moved by dayOffset days, as "yyyy-MM-dd HH:mm:ss" (the form SQLite's
	 * datetime() gives, so log rows compare with it).
	 */
	public static String convertTimetoDate(int dayOffset, long millis) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(millis);
		cal.add(Calendar.DAY_OF_MONTH, dayOffset);
		// Formats in the device's default time zone, since Calendar.getInstance and
		// SimpleDateFormat both use it.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(cal.getTime());
	}

	/**
	 * The locations stored in the default preferences under key, as a JSON array of objects with
	 * "id" and "name". Empty when nothing is stored or the text can't be read.
	 */
	public static ArrayList<LocationBean> getFavouriteListForStories(Context context, String key) {
		ArrayList<LocationBean> list = new ArrayList<LocationBean>();
		String stored = PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
		if (stored.equals("")) {
			return list;
		}
		try {
			JSONArray array = new JSONArray(stored);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				LocationBean bean = new LocationBean();
				bean.setId(obj.getString("id"));
				bean.setName(obj.getString("name"));
				list.add(bean);
			}
		} catch (Exception e) {
			// Any parse error, or an object missing id or name, drops the entries read so far, so
			// callers get all or nothing. An array whose second object lacks name yields an empty
			// list.
			list.clear();
		}
		return list;
	}

	/**
	 * dp to pixels at the screen's density.
	 */
	public static float convertDpToPixel(float dp, Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// The float cast keeps the ratio fractional. At 240 dpi it is 240/160 = 1.5, so 10 dp
		// gives 15 px, where integer division would give 1 and 10 px.
		return dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
	}
}
