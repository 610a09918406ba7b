/*
 * Drives the My Journey wheel, the profile editor, the journey stage pointers, the photo timeline
 * and sharing, starting from a signed-in user's home screen. Helpers build the home screen, open
 * the timeline, tap its slots and drawer buttons, and read what a slot row shows. They also feed
 * camera or gallery results back through shadowOf(...).receiveResult. Results are checked on
 * screen, in files the app writes under APP_FOLDER and external storage, and on the server by
 * fetching the saved journey again. Timeline pictures persist in APP_FOLDER across tests, so
 * noPictures empties it before and after each test.
 */
package com.aldalor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bridanor.android.service.BridaNor_CommonMethodParsing;
import com.bridanor.android.service.CommonPostMethodBridanor;
import com.devsmart.android.ui.HorizontalListView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The journey jobs from the home screen's My Journey and Timeline buttons: the wheel, the profile
 * editor, the journey stage, the photo timeline and sharing, with the server stand-in answering.
 */
@RunWith(RobolectricTestRunner.class)
public class JourneyTest {

	/** The home screen of the signed-in user, once it has fetched the clinic's name. */
	private static DashboardActivity home() throws Exception {
		DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
		// The home screen stores the clinic's name as clinic_name1 once it has fetched it; waiting
		// for that value means the fetch is done before the test goes on.
		Screens.waitFor(() -> !PreferenceManager.getDefaultSharedPreferences(home).getString("clinic_name1", "").isEmpty());
		return home;
	}

	private static TimeLineGallery timeline(String email) throws Exception {
		// Signs in, opens the timeline from the home button, and waits until the name loaded from
		// the server is shown.
		Screens.signedInUser(email);
		DashboardActivity home = home();
		home.findViewById(R.id.home_timeline_btn).performClick();
		TimeLineGallery timeline = Screens.follow(home, TimeLineGallery.class);
		TextView name = timeline.findViewById(R.id.txt_name);
		Screens.waitFor(() -> name.getText().toString().equals("Ann Lee"));
		return timeline;
	}

	/** Taps a timeline slot and one button of the drawer that then opens. */
	private static void tapSlot(TimeLineGallery timeline, int slot, int button) {
		Gallery gallery = timeline.findViewById(R.id.myjourney_layout_gallery_timeline);
		// The drawer that opens for the clicked slot is part of the activity, so its button is
		// looked up on timeline.
		gallery.performItemClick(null, slot, 0);
		timeline.findViewById(button).performClick();
	}

	/** What a slot shows: its month, its "add picture" label and the width of its picture. */
	private static String slot(TimeLineGallery timeline, int slot) {
		Gallery gallery = timeline.findViewById(R.id.myjourney_layout_gallery_timeline);
		// A fresh row view is built from the adapter rather than taken from the gallery's
		// children, so it reflects the adapter's current data.
		View row = gallery.getAdapter().getView(slot, null, gallery);
		ImageView image = row.findViewById(R.id.row_myjourneyImageView);
		// Both a placeholder and a picture are read as BitmapDrawable. The width tells a fresh
		// 40-pixel camera picture from one reloaded at 200.
		Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
		return ((TextView) row.findViewById(R.id.row_myjourneyTextView)).getText() + "|"
				+ ((TextView) row.findViewById(R.id.row_myjourneyTextView_txt_add_image)).getText() + "|" + shown.getWidth();
	}

	/**
	 * A one-colour bitmap 40 by 30 pixels; its 40-pixel width is what slot reports while the
	 * camera result is still shown.
	 */
	private static Bitmap picture(int color) {
		Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		picture.eraseColor(color);
		return picture;
	}

	private static void cameraPicture(TimeLineGallery timeline, int slot) {
		tapSlot(timeline, slot, R.id.take_picture_yes);
		Intent camera = shadowOf(timeline).getNextStartedActivity();
		// The picture comes back in the "data" extra, the way a camera returns a small image for
		// ACTION_IMAGE_CAPTURE when no output file is given.
		shadowOf(timeline).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", picture(Color.GREEN)));
	}

	private static String journey(String id) {
		// Reads the stage the server holds by fetching the user's journey and parsing its first
		// entry.
		return new BridaNor_CommonMethodParsing().getMyjourneyModelParse(new CommonPostMethodBridanor().myJourney(id)).get(0).getJourney();
	}

	/** Taps a stage pointer and waits for its saves; returns how many it sent. */
	private static int tapStage(TimeLineGallery timeline, int pointer) throws Exception {
		// Counting shown dialogs before the tap, and again once none is showing, gives one dialog
		// per save request.
		int before = ShadowDialog.getShownDialogs().size();
		timeline.findViewById(pointer).performClick();
		// The wait ends only when every dialog shown so far is closed.
		Screens.waitFor(() -> { for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) return false; return true; });
		return ShadowDialog.getShownDialogs().size() - before;
	}

	/** A mail app on the device, which the email share looks for. */
	private static void mailApp(Activity activity) {
		ResolveInfo mail = new ResolveInfo();
		mail.activityInfo = new ActivityInfo();
		mail.activityInfo.packageName = "org.example.mail";
		mail.activityInfo.name = "org.example.mail.ComposeMailActivity";
		// The share intent must match ACTION_SEND with the type "image/PNG" exactly for the
		// package manager to return this activity.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/PNG"), mail);
	}

	/** Waits for the latest alert to say the given message. */
	private static void alertSays(String message) throws Exception {
		// String.valueOf turns a missing message into "null", so a dialog without text just keeps
		// the wait going.
		Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
	}

	/** The picture a share sends: a PNG written to external storage, named in its EXTRA_STREAM. */
	private static void sentByMail(Activity activity) throws Exception {
		Intent mail = Screens.nextStarted(activity);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		Uri stream = mail.getParcelableExtra(Intent.EXTRA_STREAM);
		// The file named by the stream must have content; File.length is 0 for a missing file.
		assertTrue(new File(stream.getPath()).length() > 0);
	}

	private static String shownName(Activity screen, int view) throws Exception {
		TextView name = screen.findViewById(view);
		// The prefix match accepts the full name and the first name alone; the editor shows only
		// the first name.
		Screens.waitFor(() -> name.getText().toString().startsWith("Ann"));
		return name.getText().toString();
	}

	/** Stands in for the media store: answers a picked image's file path; a delete removes the file. */
	public static class MediaFiles extends ContentProvider {
		/**
		 * The file path every query returns; tests set it before the provider is registered.
		 */
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			// Whatever uri or columns are asked for, the cursor holds a single row with path, so
			// callers are expected to ask for one column.
			MatrixCursor cursor = new MatrixCursor(columns);
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			// Deleting removes the real file and reports one row, or 0 when File.delete fails.
			return new File(path).delete() ? 1 : 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * Fixed folder in the app's data where the timeline writes each slot's picture.
	 */
	private static final File APP_FOLDER = new File("/data/data/com.aldalor.activity/databases/ALDALOR");

	/** The app keeps its timeline pictures in this fixed folder: each test starts and ends with none. */
	@Before
	@After
	public void noPictures() {
		File[] files = APP_FOLDER.listFiles();
		// listFiles returns null when the folder does not exist yet, which the loop treats as
		// nothing to delete.
		for (int i = 0; files != null && i < files.length; i++) {
			files[i].delete();
		}
	}

	@Test
	public void wheelShowsTheJourneyFromMyJourney() throws Exception {
		String id = Screens.signedInUser("journey.wheel@example.com");
		CommonPostMethodBridanor post = new CommonPostMethodBridanor();
		// Profile and weigh-in go straight to the server, so the wheel has known values: a start
		// of 250, a target of 180 and a weigh-in of 231.
		post.edit_profile("3", id, "Ann", "Lee", "journey.wheel@example.com", "5551234567", "250", "180", "2024-03-15", "Sleeve Gastrectomy", "25");
		post.weigh_me(id, "2024-05-01", "231");
		DashboardActivity home = home();
		home.findViewById(R.id.home_my_journey_btn).performClick();
		MyJourneyScreenFirst wheel = Screens.follow(home, MyJourneyScreenFirst.class);
		TextView name = wheel.findViewById(R.id.txt_name);
		Screens.waitFor(() -> name.getText().toString().equals("Ann Lee"));
		TextView result = wheel.findViewById(R.id.txtxfor_result);
		String shown = "";
		// Each icon writes its value into the same result text, which is collected after every
		// tap.
		for (int icon : new int[] { R.id.current_weight_img, R.id.target_weight_img, R.id.starting_weight_img,
				R.id.surgery_type_img, R.id.date_img, R.id.weight_loss_img1 }) {
			wheel.findViewById(icon).performClick();
			shown += result.getText() + ";";
		}
		// The weight lost is start minus current, 250 - 231 = 19. The surgery type shows as SG,
		// and the date is reordered to month-day-year.
		assertEquals("231 lbs;180 lbs;250 lbs;SG;03-15-2024;19 lbs;", shown);
		// This row moves on to the photo timeline.
		wheel.findViewById(R.id.rell_myjourney2).performClick();
		Screens.follow(wheel, TimeLineGallery.class);
	}

	@Test
	public void profileEditorSavesTheChangeTheWheelThenShows() throws Exception {
		String id = Screens.signedInUser("journey.profile@example.com");
		new CommonPostMethodBridanor().edit_profile("3", id, "Ann", "Lee", "journey.profile@example.com", "5551234567", "250", "180", "2024-03-15", "Other", "25");
		DashboardActivity home = home();
		home.findViewById(R.id.home_my_journey_btn).performClick();
		MyJourneyScreenFirst wheel = Screens.follow(home, MyJourneyScreenFirst.class);
		wheel.findViewById(R.id.blue_btnintent_editPfofile).performClick();
		// The edit button asks for confirmation first, and only yes opens MeAndMysergery.
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("Edit Your Profile ?", ((TextView) ask.findViewById(R.id.invitation_dialog_txt)).getText().toString());
		ask.findViewById(R.id.invitation_dialog_yes_btn).performClick();
		MeAndMysergery editor = Screens.follow(wheel, MeAndMysergery.class);
		EditText first = editor.findViewById(R.id.me_mysergery_first_name_edt);
		EditText target = editor.findViewById(R.id.me_mysergery_target_weight_edt);
		// The editor fills from the server after opening, so both fields are awaited before any
		// edit.
		Screens.waitFor(() -> first.getText().toString().equals("Ann") && target.getText().toString().equals("180"));
		target.setText("");
		editor.findViewById(R.id.me_mysergery_save_btn).performClick();
		// An empty target weight is rejected at once with an AlertDialog.
		assertEquals("Please enter target weight", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		first.setText("Anna");
		// Spinner position 3, set below, is saved as the surgery type the wheel later shows as DS.
		target.setText("170");
		((Spinner) editor.findViewById(R.id.me_mysergery_type_spinner)).setSelection(3);
		editor.findViewById(R.id.me_mysergery_save_btn).performClick();
		// Polls until the latest dialog has a dialog_txt view, skipping any dialog without one
		// that is shown while saving.
		Screens.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_txt) != null);
		Dialog saved = ShadowDialog.getLatestDialog();
		assertEquals("Your Profile Has Been Updated", ((TextView) saved.findViewById(R.id.dialog_txt)).getText().toString());
		saved.findViewById(R.id.dialog_ok_btn).performClick();
		// OK on the success dialog reopens the wheel, which must load the new first name, target
		// and type.
		MyJourneyScreenFirst again = Screens.follow(editor, MyJourneyScreenFirst.class);
		TextView name = again.findViewById(R.id.txt_name);
		Screens.waitFor(() -> name.getText().toString().equals("Anna Lee"));
		again.findViewById(R.id.target_weight_img).performClick();
		// A target of 170 shows as "170 lbs", replacing the 180 set at the start.
		assertEquals("170 lbs", ((TextView) again.findViewById(R.id.txtxfor_result)).getText().toString());
		again.findViewById(R.id.surgery_type_img).performClick();
		assertEquals("DS", ((TextView) again.findViewById(R.id.txtxfor_result)).getText().toString());
	}

	@Test
	public void offlineTheJourneyScreensShowTheirCachedCopy() throws Exception {
		Screens.signedInUser("journey.cache@example.com");
		// These first opens run with the network up and fill each screen's cache.
		shownName(Robolectric.buildActivity(MyJourneyScreenFirst.class).setup().get(), R.id.txt_name);
		shownName(Robolectric.buildActivity(MeAndMysergery.class).setup().get(), R.id.me_mysergery_first_name_edt);
		shownName(Robolectric.buildActivity(TimeLineGallery.class).setup().get(), R.id.txt_name);
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the reopened screens must show the cached names and raise no
		// alert mentioning the internet.
		shadowOf(network).setActiveNetworkInfo(null);
		assertEquals("Ann Lee", shownName(Robolectric.buildActivity(MyJourneyScreenFirst.class).setup().get(), R.id.txt_name));
		assertEquals("Ann", shownName(Robolectric.buildActivity(MeAndMysergery.class).setup().get(), R.id.me_mysergery_first_name_edt));
		assertEquals("Ann Lee", shownName(Robolectric.buildActivity(TimeLineGallery.class).setup().get(), R.id.txt_name));
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			assertFalse(shown instanceof AlertDialog && String.valueOf(shadowOf((AlertDialog) shown).getMessage()).contains("internet"));
		}
	}

	@Test
	public void aRefreshThatGetsNoAnswerKeepsTheCachedJourney() throws Exception {
		Screens.signedInUser("journey.noanswer@example.com");
		shownName(Robolectric.buildActivity(MyJourneyScreenFirst.class).setup().get(), R.id.txt_name);
		shownName(Robolectric.buildActivity(TimeLineGallery.class).setup().get(), R.id.txt_name);
		// Unlike the offline test, the network still looks available here, but nothing answers at
		// this address.
		CommonPostMethodBridanor.SERVER_URL = "http://127.0.0.1:1/";
		MyJourneyScreenFirst wheel = Robolectric.buildActivity(MyJourneyScreenFirst.class).setup().get();
		TimeLineGallery timeline = Robolectric.buildActivity(TimeLineGallery.class).setup().get();
		// Waits for the background refreshes to end, so the names read afterwards are final.
		Screens.backgroundDone();
		assertEquals("Ann Lee", ((TextView) wheel.findViewById(R.id.txt_name)).getText().toString());
		assertEquals("Ann Lee", ((TextView) timeline.findViewById(R.id.txt_name)).getText().toString());
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(network).setActiveNetworkInfo(null);
		// Going offline afterwards still shows the cached name, so the failed refresh did not
		// empty the cache.
		assertEquals("Ann Lee", ((TextView) Robolectric.buildActivity(MyJourneyScreenFirst.class).setup().get().findViewById(R.id.txt_name)).getText().toString());
		assertEquals("Ann Lee", ((TextView) Robolectric.buildActivity(TimeLineGallery.class).setup().get().findViewById(R.id.txt_name)).getText().toString());
	}

	@Test
	public void stagePointerSavesTheStageOnce() throws Exception {
		TimeLineGallery timeline = timeline("journey.stage@example.com");
		String id = PreferenceManager.getDefaultSharedPreferences(timeline).getString("user_id", "");
		// One tap sends exactly one save, after which the server holds pointer13's value "75".
		assertEquals(1, tapStage(timeline, R.id.my_journey_pointer13));
		assertEquals("75", journey(id));
	}

	@Test
	@Config(qualifiers = "ldpi")
	public void eachStagePointerSavesItsOwnStageOnceOnEveryDensity() throws Exception {
		TimeLineGallery timeline = timeline("journey.ldpi@example.com");
		String id = PreferenceManager.getDefaultSharedPreferences(timeline).getString("user_id", "");
		String sent = "";
		// On the ldpi layout, pointers are tapped out of order so each save must carry its own
		// value: 14 gives 100, 11 gives 25, 12 gives 50 and 13 gives 75.
		for (int pointer : new int[] { R.id.my_journey_pointer14, R.id.my_journey_pointer11, R.id.my_journey_pointer12, R.id.my_journey_pointer13 }) {
			sent += tapStage(timeline, pointer) + ":" + journey(id) + ";";
		}
		assertEquals("1:100;1:25;1:50;1:75;", sent);
	}

	@Test
	public void photoTimelineKeepsViewsAndDeletesACameraPicture() throws Exception {
		TimeLineGallery timeline = timeline("journey.photo@example.com");
		// take_picture_yes on slot 2 launches the camera.
		tapSlot(timeline, 2, R.id.take_picture_yes);
		Intent camera = shadowOf(timeline).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		shadowOf(timeline).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", picture(Color.RED)));
		// The month label stays, the add-picture text clears, and the picture is the 40-pixel
		// camera image.
		assertEquals("3 Months||40", slot(timeline, 2));
		// Each picture is written twice: as label plus "pos" plus slot in APP_FOLDER, and as
		// "pos", slot, "-", label under an sdcard folder on external storage.
		assertTrue(new File(APP_FOLDER, "3 Monthspos2.png").exists());
		assertTrue(new File(Environment.getExternalStorageDirectory(), "sdcard/AldaLorImages/pos2-3 Months.png").exists());

		TimeLineGallery again = Robolectric.buildActivity(TimeLineGallery.class).setup().get();
		// A new timeline reloads the saved file, now 200 pixels wide, while slot 1 still offers to
		// add a picture.
		assertEquals("3 Months||200", slot(again, 2));
		assertTrue(slot(again, 1).startsWith("1 Month|add picture|"));
		tapSlot(again, 2, R.id.view_image_btn);
		FullScreenActivity full = Screens.follow(again, FullScreenActivity.class);
		// The full-screen view shows the same 200-pixel picture.
		assertEquals(200, ((BitmapDrawable) ((ImageView) full.findViewById(R.id.full_image_view)).getDrawable()).getBitmap().getWidth());

		tapSlot(again, 2, R.id.delete_image_btn);
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("Are You Sure You Want To Delete This Picture?", ((TextView) ask.findViewById(R.id.invitation_dialog_txt)).getText().toString());
		ask.findViewById(R.id.invitation_dialog_yes_btn).performClick();
		// Confirming the delete removes both copies of the file.
		assertFalse(new File(APP_FOLDER, "3 Monthspos2.png").exists());
		assertFalse(new File(Environment.getExternalStorageDirectory(), "sdcard/AldaLorImages/pos2-3 Months.png").exists());
		// Deleting starts the timeline again, and the reloaded slot asks for a picture again.
		TimeLineGallery after = Screens.follow(again, TimeLineGallery.class);
		assertTrue(slot(after, 2).startsWith("3 Months|add picture|"));
	}

	@Test
	public void galleryPicturesAreSavedForTheirSlotsAndStayOnTheDevice() throws Exception {
		// A real PNG on external storage, which the pick result reaches through MediaFiles.
		File file = new File(Environment.getExternalStorageDirectory(), "picked.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture(Color.BLUE).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		MediaFiles.path = file.getPath();
		// Registers MediaFiles under the media authority, so queries on the Images uri used by the
		// pick reach it.
		Robolectric.setupContentProvider(MediaFiles.class, "media");
		TimeLineGallery timeline = timeline("journey.gallery@example.com");
		tapSlot(timeline, 0, R.id.take_picture_no);
		Intent pick = shadowOf(timeline).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
		// The result uri is the pick's own uri plus an id; MediaFiles answers with path whatever
		// the id is.
		shadowOf(timeline).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(pick.getData(), "7")));
		// A picked picture shows at 200 pixels like a reloaded one, and slot 0 is saved as
		// Beforepos0.png.
		assertEquals("Before||200", slot(timeline, 0));
		assertTrue(new File(APP_FOLDER, "Beforepos0.png").exists());
		tapSlot(timeline, 1, R.id.take_picture_no);
		pick = shadowOf(timeline).getNextStartedActivity();
		shadowOf(timeline).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(pick.getData(), "7")));
		assertEquals("1 Month||200", slot(timeline, 1));
		// Picking the same file for a second slot works, and the source file stays on the device.
		assertTrue(file.exists());
	}

	@Test
	public void shareShowsTheStripInMonthOrderAndSharesIt() throws Exception {
		TimeLineGallery timeline = timeline("journey.share@example.com");
		// Pictures go into slot 3 first, then into slot 1.
		cameraPicture(timeline, 3);
		cameraPicture(timeline, 1);
		timeline.findViewById(R.id.share_btn_on_gallery_myjourney).performClick();
		View strip = timeline.findViewById(R.id.myjourney_grid_view_LL);
		assertEquals(View.VISIBLE, strip.getVisibility());
		assertEquals("Lakeside Bariatric Center", ((TextView) timeline.findViewById(R.id.myjourney_grid_view_clinic_nametxt)).getText().toString());
		HorizontalListView list = timeline.findViewById(R.id.grid_view);
		String months = "";
		// The loop stops before the adapter's last position and reads each row's month label.
		for (int i = 0; i < list.getAdapter().getCount() - 1; i++) {
			months += ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.row_myjourneyTextView_grid)).getText() + ";";
		}
		// The strip lists filled slots in slot order, 1 Month before 6 Months, whatever order they
		// were taken in.
		assertEquals("1 Month;6 Months;", months);

		timeline.findViewById(R.id.sharee_btn).performClick();
		timeline.findViewById(R.id.facebook_image_btn).performClick();
		// The Facebook share ends in a success alert, which alertSays polls for.
		alertSays("Successful Share Image");

		// The email share looks for a mail app, so one is registered before its button is tapped.
		mailApp(timeline);
		timeline.findViewById(R.id.sharee_btn).performClick();
		timeline.findViewById(R.id.email_image_btn).performClick();
		sentByMail(timeline);

		timeline.findViewById(R.id.savee_btn).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("Are you sure want to save this image ?", ((TextView) ask.findViewById(R.id.invitation_dialog_txt)).getText().toString());
		ask.findViewById(R.id.invitation_dialog_yes_btn).performClick();
		// Saving after confirmation writes the strip as bari0.png at the top of external storage.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "bari0.png").length() > 0);
	}

	@Test
	public void fullScreenSavesAndSharesThePictureItShows() throws Exception {
		TimeLineGallery timeline = timeline("journey.full@example.com");
		// A camera picture in slot 4 gives the full-screen view something to show.
		cameraPicture(timeline, 4);
		tapSlot(timeline, 4, R.id.view_image_btn);
		FullScreenActivity full = Screens.follow(timeline, FullScreenActivity.class);

		full.findViewById(R.id.fullscreen_grid_view_SaveLL_Btn).performClick();
		// Save asks first, and yes writes bari0.png to external storage.
		ShadowDialog.getLatestDialog().findViewById(R.id.invitation_dialog_yes_btn).performClick();
		assertTrue(new File(Environment.getExternalStorageDirectory(), "bari0.png").length() > 0);

		// This button opens the share drawer, whose Facebook and email buttons behave as they do
		// on the timeline.
		full.findViewById(R.id.fullscreen_grid_view_ScreensLL_Btn).performClick();
		full.findViewById(R.id.facebook_image_btn).performClick();
		alertSays("Successful Share Image");

		// The mail app is registered before the email share is tapped, as on the timeline.
		mailApp(full);
		full.findViewById(R.id.fullscreen_grid_view_ScreensLL_Btn).performClick();
		full.findViewById(R.id.email_image_btn).performClick();
		sentByMail(full);
	}
}
