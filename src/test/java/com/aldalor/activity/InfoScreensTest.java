package com.aldalor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aldalor.utils.CacheUtils;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The clinic information screens, each reached from its row on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

	private Context app;

	@Before
	public void server() throws Exception {
		TestServer.ensureRunning();
		app = RuntimeEnvironment.getApplication();
	}

	@Test
	public void aboutUsShowsTheClinicsTitleTextAndPicture() throws Exception {
		AboutUsActivity about = start(AboutUsActivity.class, tapHomeRow("About Us"));
		Screens.waitFor(() -> Screens.text(about.getWindow().getDecorView()).contains("About Lakeside Bariatric Center"));
		assertTrue(Screens.text(about.getWindow().getDecorView()).contains("cared for weight-loss surgery patients"));
		assertTrue(about.findViewById(R.id.aboutus_page_imageView).getTag().toString().endsWith("/about_center.png"));
		assertTrue(CacheUtils.getAboutUsData(app).contains("About Lakeside Bariatric Center"));
	}

	@Test
	public void cachedIsUrlRepliesOpenTheirPages() throws Exception {
		CacheUtils.setAboutUsData(app, "{\"response\":{\"is_url\":\"1\",\"url\":\"http://127.0.0.1/about\"}}");
		AboutUsActivity about = start(AboutUsActivity.class, tapHomeRow("About Us"));
		BariWebViewActivity web = start(BariWebViewActivity.class, Screens.nextStarted(about));
		assertEquals("http://127.0.0.1/about", shadowOf((WebView) web.findViewById(R.id.onlineseminar_webview)).getLastLoadedUrl());

		CacheUtils.setFaqData(app, "{\"response\":{\"is_url\":\"1\",\"url\":\"http://127.0.0.1/faq\"}}");
		FaqActivity faq = start(FaqActivity.class, tapHomeRow("FAQs"));
		FaqPage page = start(FaqPage.class, Screens.nextStarted(faq));
		assertEquals("http://127.0.0.1/faq", shadowOf((WebView) page.findViewById(R.id.faq_webview)).getLastLoadedUrl());
	}

	@Test
	public void faqTapShowsTheQuestionAndItsAnswer() throws Exception {
		FaqActivity faq = start(FaqActivity.class, tapHomeRow("FAQs"));
		ListView list = faq.findViewById(R.id.faq_listview1);
		Screens.waitFor(() -> list.getAdapter().getCount() == 3);
		list.performItemClick(null, 1, 1);
		FaqDetails details = start(FaqDetails.class, Screens.nextStarted(faq));
		String shown = Screens.text(details.getWindow().getDecorView());
		assertTrue(shown.contains("When can I go back to work?"));
		assertTrue(shown.contains("Usually after two to four weeks"));
	}

	@Test
	public void recipeTapShowsNameTextAndPicture() throws Exception {
		RecipesPage recipes = start(RecipesPage.class, tapHomeRow("Recipes"));
		ListView list = recipes.findViewById(R.id.recipes_listview);
		Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		list.performItemClick(null, 1, 1);
		RecipesDetails details = start(RecipesDetails.class, Screens.nextStarted(recipes));
		String shown = Screens.text(details.getWindow().getDecorView());
		assertTrue(shown.contains("Protein Smoothie"));
		assertTrue(shown.contains("1 scoop protein powder"));
		assertTrue(details.findViewById(R.id.receips_details_page_imageView).getTag().toString().endsWith("/protein_smoothie.png"));
	}

	@Test
	public void vitaminsLoadTheServersPage() throws Exception {
		VitaminsSupplements vitamins = start(VitaminsSupplements.class, tapHomeRow("Vitamins & Supplements"));
		WebView web = vitamins.findViewById(R.id.vitamins_webview_supplements);
		Screens.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/pages/vitamins"));
	}

	@Test
	public void leavingTheSeminarAsksToContactAndTheServerThanks() throws Exception {
		Screens.signedInUser("info-seminar@example.com");
		Intent next = tapHomeRow("Online Seminar");
		assertTrue(next.getStringExtra("OnLineSeminarurl").endsWith("/pages/seminar"));
		// the system reports the seminar as its task's top activity while it runs
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(app, OnLineSeminar.class);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
		OnLineSeminar seminar = start(OnLineSeminar.class, next);
		seminar.findViewById(R.id.base_layout_back_imageview).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(ask).getMessage().toString().startsWith("Thank you for watching our online seminar"));
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != ask);
		assertEquals("Thank You", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void supportGroupJoinSendsTheEmailAndMembersSeeThePage() throws Exception {
		Screens.signedInUser("info-group@example.com");
		SupportGroupFbFalseRes group = start(SupportGroupFbFalseRes.class, tapHomeRow("Support Group"));
		group.findViewById(R.id.support_group_alreadyTxt).performClick();
		SupportGroupFbTrueRes page = start(SupportGroupFbTrueRes.class, Screens.nextStarted(group));
		assertTrue(shadowOf((WebView) page.findViewById(R.id.support_group_webview)).getLastLoadedUrl().endsWith("/pages/support-group"));

		group.findViewById(R.id.support_group_joinTxt).performClick();
		SupportGroupSubmitEmail join = start(SupportGroupSubmitEmail.class, Screens.nextStarted(group));
		EditText email = join.findViewById(R.id.support_group_emial_edt);
		assertEquals("info-group@example.com", email.getText().toString());
		email.setText("not-an-address");
		join.findViewById(R.id.support_group_joinTxt_yes1).performClick();
		assertEquals("Please enter valid email id", dialogText());
		email.setText("info-group@example.com");
		join.findViewById(R.id.support_group_joinTxt_yes1).performClick();
		Screens.waitFor(() -> dialogText().startsWith("Thank you. You will receive an email"));
	}

	@Test
	public void weightLossSurgeryTapOpensThePage() throws Exception {
		WeightLossSurgeryActivity surgery = start(WeightLossSurgeryActivity.class, tapHomeRow("Weight Loss Surgery"));
		ListView list = surgery.findViewById(R.id.weight_loss_surgery_listview);
		Screens.waitFor(() -> list.getAdapter().getCount() == 3);
		assertTrue(CacheUtils.getWeightLossSurgeryData(app).contains("Sleeve Gastrectomy"));
		list.performItemClick(null, 1, 1);
		WeightLossSurgeory page = start(WeightLossSurgeory.class, Screens.nextStarted(surgery));
		assertTrue(shadowOf((WebView) page.findViewById(R.id.weightloss_surgery_webView)).getLastLoadedUrl().endsWith("/pages/sleeve-gastrectomy"));
	}

	/** Opens the home screen with the server's menu and taps the row with the given label. */
	private Intent tapHomeRow(String label) throws Exception {
		DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
		ListView list = home.findViewById(R.id.dashboard_LY_Bottom_listView);
		Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (Screens.text(row).trim().equals(label)) {
				row.performClick();
				return Screens.nextStarted(home);
			}
		}
		throw new AssertionError("no home row " + label);
	}

	private static <T extends Activity> T start(Class<T> screen, Intent intent) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static String dialogText() {
		TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_txt);
		return text == null ? "" : text.getText().toString();
	}
}
