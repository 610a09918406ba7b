package com.aldalor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.bridanor.android.service.BridaNor_CommonMethodParsing;
import com.bridanor.android.service.CommonPostMethodBridanor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class JourneyTest {

	/** The home screen with the given signed-in user, its clinic's name fetched. */
	private static DashboardActivity home() throws Exception {
		DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
		Screens.waitFor(() -> !android.preference.PreferenceManager.getDefaultSharedPreferences(home).getString("clinic_name1", "").isEmpty());
		return home;
	}

	private static <T extends Activity> T follow(Activity from, Class<T> cls) throws Exception {
		Intent next = Screens.nextStarted(from);
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(cls, next).setup().get();
	}

	@Test
	public void wheelShowsTheJourneyFromMyJourney() throws Exception {
		String id = Screens.signedInUser("journey.wheel@example.com");
		CommonPostMethodBridanor post = new CommonPostMethodBridanor();
		post.edit_profile("3", id, "Ann", "Lee", "journey.wheel@example.com", "5551234567", "250", "180", "2024-03-15", "Sleeve Gastrectomy", "25");
		post.weigh_me(id, "2024-05-01", "231");
		DashboardActivity home = home();
		home.findViewById(R.id.home_my_journey_btn).performClick();
		MyJourneyScreenFirst wheel = follow(home, MyJourneyScreenFirst.class);
		TextView name = wheel.findViewById(R.id.txt_name);
		Screens.waitFor(() -> name.getText().toString().equals("Ann Lee"));
		TextView result = wheel.findViewById(R.id.txtxfor_result);
		String shown = "";
		for (int icon : new int[] { R.id.current_weight_img, R.id.target_weight_img, R.id.starting_weight_img,
				R.id.surgery_type_img, R.id.date_img, R.id.weight_loss_img1 }) {
			wheel.findViewById(icon).performClick();
			shown += result.getText() + ";";
		}
		assertEquals("231 lbs;180 lbs;250 lbs;SG;03-15-2024;19 lbs;", shown);
		wheel.findViewById(R.id.rell_myjourney2).performClick();
		follow(wheel, TimeLineGallery.class);
	}

	@Test
	public void profileEditorSavesTheChangeTheWheelThenShows() throws Exception {
		String id = Screens.signedInUser("journey.profile@example.com");
		new CommonPostMethodBridanor().edit_profile("3", id, "Ann", "Lee", "journey.profile@example.com", "5551234567", "250", "180", "2024-03-15", "Other", "25");
		DashboardActivity home = home();
		home.findViewById(R.id.home_my_journey_btn).performClick();
		MyJourneyScreenFirst wheel = follow(home, MyJourneyScreenFirst.class);
		wheel.findViewById(R.id.blue_btnintent_editPfofile).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("Edit Your Profile ?", ((TextView) ask.findViewById(R.id.invitation_dialog_txt)).getText().toString());
		ask.findViewById(R.id.invitation_dialog_yes_btn).performClick();
		MeAndMysergery editor = follow(wheel, MeAndMysergery.class);
		EditText first = editor.findViewById(R.id.me_mysergery_first_name_edt);
		EditText target = editor.findViewById(R.id.me_mysergery_target_weight_edt);
		Screens.waitFor(() -> first.getText().toString().equals("Ann") && target.getText().toString().equals("180"));
		target.setText("");
		editor.findViewById(R.id.me_mysergery_save_btn).performClick();
		assertEquals("Please enter target weight", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		first.setText("Anna");
		target.setText("170");
		((Spinner) editor.findViewById(R.id.me_mysergery_type_spinner)).setSelection(3);
		editor.findViewById(R.id.me_mysergery_save_btn).performClick();
		Screens.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_txt) != null);
		Dialog saved = ShadowDialog.getLatestDialog();
		assertEquals("Your Profile Has Been Updated", ((TextView) saved.findViewById(R.id.dialog_txt)).getText().toString());
		saved.findViewById(R.id.dialog_ok_btn).performClick();
		MyJourneyScreenFirst again = follow(editor, MyJourneyScreenFirst.class);
		TextView name = again.findViewById(R.id.txt_name);
		Screens.waitFor(() -> name.getText().toString().equals("Anna Lee"));
		again.findViewById(R.id.target_weight_img).performClick();
		assertEquals("170 lbs", ((TextView) again.findViewById(R.id.txtxfor_result)).getText().toString());
		again.findViewById(R.id.surgery_type_img).performClick();
		assertEquals("DS", ((TextView) again.findViewById(R.id.txtxfor_result)).getText().toString());
	}

	private static String journey(String id) {
		return new BridaNor_CommonMethodParsing().getMyjourneyModelParse(new CommonPostMethodBridanor().myJourney(id)).get(0).getJourney();
	}

	/** Taps a stage pointer and waits for its saves; returns how many it sent. */
	private static int tapStage(TimeLineGallery timeline, int pointer) throws Exception {
		int before = ShadowDialog.getShownDialogs().size();
		timeline.findViewById(pointer).performClick();
		Screens.waitFor(() -> { for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) return false; return true; });
		return ShadowDialog.getShownDialogs().size() - before;
	}

	private static TimeLineGallery timeline(String email) throws Exception {
		Screens.signedInUser(email);
		DashboardActivity home = home();
		home.findViewById(R.id.home_timeline_btn).performClick();
		TimeLineGallery timeline = follow(home, TimeLineGallery.class);
		TextView name = timeline.findViewById(R.id.txt_name);
		Screens.waitFor(() -> name.getText().toString().equals("Ann Lee"));
		return timeline;
	}

	@Test
	public void stagePointerSavesTheStageOnce() throws Exception {
		TimeLineGallery timeline = timeline("journey.stage@example.com");
		String id = PreferenceManager.getDefaultSharedPreferences(timeline).getString("user_id", "");
		assertEquals(1, tapStage(timeline, R.id.my_journey_pointer13));
		assertEquals("75", journey(id));
	}

	@Test
	@Config(qualifiers = "ldpi")
	public void eachStagePointerSavesItsOwnStageOnceOnEveryDensity() throws Exception {
		TimeLineGallery timeline = timeline("journey.ldpi@example.com");
		String id = PreferenceManager.getDefaultSharedPreferences(timeline).getString("user_id", "");
		String sent = "";
		for (int pointer : new int[] { R.id.my_journey_pointer14, R.id.my_journey_pointer11, R.id.my_journey_pointer12, R.id.my_journey_pointer13 }) {
			sent += tapStage(timeline, pointer) + ":" + journey(id) + ";";
		}
		assertEquals("1:100;1:25;1:50;1:75;", sent);
	}
}
