/*
 * Checks the clinic information screens reached from the home screen's rows. Each test gets a
 * row's intent from Screens.homeRow, opens that activity, and inspects the text, web view, list or
 * dialog it ends with. Screens load their content from the server in the background and keep it
 * through CacheUtils, so tests poll with Screens.waitFor and some seed or read the cache directly.
 * The failure cases point the static CommonPostMethodBridanor.SERVER_URL at a port where nothing
 * answers. Two private helpers drive the online seminar to its exit question and read dialog text.
 */
package com.aldalor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.aldalor.utils.CacheUtils;
import com.bridanor.android.service.CommonPostMethodBridanor;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The clinic information screens, each reached from its row on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

	/**
	 * Application context used for CacheUtils reads and writes and for system services; it is
	 * assigned before every test.
	 */
	private Context app;

	/**
	 * Runs before every test, so each one starts with the server up, the licence agreed and app
	 * set.
	 */
	@Before
	public void server() throws Exception {
		TestServer.ensureRunning();
		Screens.agreeToLicence();
		app = RuntimeEnvironment.getApplication();
	}

	@Test
	public void aboutUsShowsTheClinicsTitleTextAndPicture() throws Exception {
		AboutUsActivity about = Screens.open(Screens.homeRow("About Us"), AboutUsActivity.class);
		Screens.waitFor(() -> Screens.text(about.getWindow().getDecorView()).contains("About Lakeside Bariatric Center"));
		assertTrue(Screens.text(about.getWindow().getDecorView()).contains("cared for weight-loss surgery patients"));
		// The picture's address is checked through the image view's tag, which must end with the
		// image's file name.
		assertTrue(about.findViewById(R.id.aboutus_page_imageView).getTag().toString().endsWith("/about_center.png"));
		// Loading the page also stores the reply, so the cached About Us text carries the same
		// title.
		assertTrue(CacheUtils.getAboutUsData(app).contains("About Lakeside Bariatric Center"));
	}

	@Test
	public void cachedIsUrlRepliesOpenTheirPages() throws Exception {
		// A cached reply with is_url "1" makes the screen open BariWebViewActivity on its url
		// instead of showing text; the follow below depends on that redirect.
		CacheUtils.setAboutUsData(app, "{\"response\":{\"is_url\":\"1\",\"url\":\"http://127.0.0.1/about\"}}");
		AboutUsActivity about = Screens.open(Screens.homeRow("About Us"), AboutUsActivity.class);
		BariWebViewActivity web = Screens.follow(about, BariWebViewActivity.class);
		assertEquals("http://127.0.0.1/about", shadowOf((WebView) web.findViewById(R.id.onlineseminar_webview)).getLastLoadedUrl());

		// The FAQ screen treats the same kind of cached reply by opening FaqPage on the FAQ url.
		CacheUtils.setFaqData(app, "{\"response\":{\"is_url\":\"1\",\"url\":\"http://127.0.0.1/faq\"}}");
		FaqActivity faq = Screens.open(Screens.homeRow("FAQs"), FaqActivity.class);
		FaqPage page = Screens.follow(faq, FaqPage.class);
		assertEquals("http://127.0.0.1/faq", shadowOf((WebView) page.findViewById(R.id.faq_webview)).getLastLoadedUrl());
	}

	@Test
	public void faqTapShowsTheQuestionAndItsAnswer() throws Exception {
		FaqActivity faq = Screens.open(Screens.homeRow("FAQs"), FaqActivity.class);
		ListView list = faq.findViewById(R.id.faq_listview1);
		// The list is filled from the server after the screen opens; three entries mark it as
		// loaded.
		Screens.waitFor(() -> list.getAdapter().getCount() == 3);
		// Position 1 is the second entry, whose question and answer the details page must show.
		list.performItemClick(null, 1, 1);
		FaqDetails details = Screens.follow(faq, FaqDetails.class);
		String shown = Screens.text(details.getWindow().getDecorView());
		assertTrue(shown.contains("When can I go back to work?"));
		assertTrue(shown.contains("Usually after two to four weeks"));
	}

	@Test
	public void recipeTapShowsNameTextAndPicture() throws Exception {
		RecipesPage recipes = Screens.open(Screens.homeRow("Recipes"), RecipesPage.class);
		ListView list = recipes.findViewById(R.id.recipes_listview);
		// The recipe list may not have an adapter yet, so the wait checks for null before reading
		// the count.
		Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		list.performItemClick(null, 1, 1);
		RecipesDetails details = Screens.follow(recipes, RecipesDetails.class);
		String shown = Screens.text(details.getWindow().getDecorView());
		assertTrue(shown.contains("Protein Smoothie"));
		assertTrue(shown.contains("1 scoop protein powder"));
		assertTrue(details.findViewById(R.id.receips_details_page_imageView).getTag().toString().endsWith("/protein_smoothie.png"));
	}

	@Test
	public void vitaminsLoadTheServersPage() throws Exception {
		VitaminsSupplements vitamins = Screens.open(Screens.homeRow("Vitamins & Supplements"), VitaminsSupplements.class);
		WebView web = vitamins.findViewById(R.id.vitamins_webview_supplements);
		// The page address arrives from the server, so the test waits until the web view has
		// loaded any url.
		Screens.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/pages/vitamins"));
	}

	@Test
	public void leavingTheSeminarAsksToContactAndTheServerThanks() throws Exception {
		AlertDialog ask = leaveTheSeminar("info-seminar@example.com");
		assertTrue(shadowOf(ask).getMessage().toString().startsWith("Thank you for watching our online seminar"));
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// ProgressDialog is itself an AlertDialog, so the wait skips both the question and the
		// loading dialog to reach the server's reply.
		Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != ask && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		assertEquals("Thank You", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void supportGroupJoinSendsTheEmailAndMembersSeeThePage() throws Exception {
		// Signing in gives the join form an email address to prefill.
		Screens.signedInUser("info-group@example.com");
		SupportGroupFbFalseRes group = Screens.open(Screens.homeRow("Support Group"), SupportGroupFbFalseRes.class);
		// The already-a-member link opens SupportGroupFbTrueRes on the group's page.
		group.findViewById(R.id.support_group_alreadyTxt).performClick();
		SupportGroupFbTrueRes page = Screens.follow(group, SupportGroupFbTrueRes.class);
		assertTrue(shadowOf((WebView) page.findViewById(R.id.support_group_webview)).getLastLoadedUrl().endsWith("/pages/support-group"));

		// The join link is tapped on the same group screen that started the member page.
		group.findViewById(R.id.support_group_joinTxt).performClick();
		SupportGroupSubmitEmail join = Screens.follow(group, SupportGroupSubmitEmail.class);
		EditText email = join.findViewById(R.id.support_group_emial_edt);
		assertEquals("info-group@example.com", email.getText().toString());
		email.setText("not-an-address");
		join.findViewById(R.id.support_group_joinTxt_yes1).performClick();
		// An address without an @ is rejected at once, with the same message the registration form
		// uses.
		assertEquals("Please enter valid email id", dialogText());
		email.setText("info-group@example.com");
		join.findViewById(R.id.support_group_joinTxt_yes1).performClick();
		// The thank-you message follows a server call, so the test polls; dialogText returns ""
		// while the latest dialog has no dialog_txt.
		Screens.waitFor(() -> dialogText().startsWith("Thank you. You will receive an email"));
	}

	@Test
	public void weightLossSurgeryTapOpensThePage() throws Exception {
		WeightLossSurgeryActivity surgery = Screens.open(Screens.homeRow("Weight Loss Surgery"), WeightLossSurgeryActivity.class);
		ListView list = surgery.findViewById(R.id.weight_loss_surgery_listview);
		// Three surgery types mark the list as loaded, and the cache holds the same reply.
		Screens.waitFor(() -> list.getAdapter().getCount() == 3);
		assertTrue(CacheUtils.getWeightLossSurgeryData(app).contains("Sleeve Gastrectomy"));
		// The second row opens WeightLossSurgeory on the sleeve gastrectomy page.
		list.performItemClick(null, 1, 1);
		WeightLossSurgeory page = Screens.follow(surgery, WeightLossSurgeory.class);
		assertTrue(shadowOf((WebView) page.findViewById(R.id.weightloss_surgery_webView)).getLastLoadedUrl().endsWith("/pages/sleeve-gastrectomy"));
	}

	@Test
	public void aFailedRefreshKeepsTheCachedCopies() throws Exception {
		// All home row intents are collected while the server still answers, before the address is
		// broken below.
		Intent about = Screens.homeRow("About Us");
		Intent faq = Screens.homeRow("FAQs");
		Intent recipes = Screens.homeRow("Recipes");
		Intent vitamins = Screens.homeRow("Vitamins & Supplements");
		// The caches are seeded with real replies fetched directly, so a failed refresh has
		// something to keep.
		CommonPostMethodBridanor client = new CommonPostMethodBridanor();
		CacheUtils.setAboutUsData(app, client.supportGroup("3", "13"));
		CacheUtils.setFaqData(app, client.supportGroup("3", "12"));
		CacheUtils.setRecipeData(app, client.receips("3"));
		CacheUtils.setVitaminSupplementData(app, client.supportGroup("3", "8"));
		// the server stops answering while the device stays online; each refresh ends at once
		CommonPostMethodBridanor.SERVER_URL = "http://127.0.0.1:1/";
		// Async tasks now run inline on the calling thread, so each open below has finished its
		// failed refresh before it returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Screens.open(about, AboutUsActivity.class);
		Screens.open(faq, FaqActivity.class);
		RecipesPage page = Screens.open(recipes, RecipesPage.class);
		Screens.open(vitamins, VitaminsSupplements.class);
		// Runs what the tasks posted to the main looper, so any cache writes from the failed
		// refreshes have happened before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(CacheUtils.getVitaminSupplementData(app).contains("/pages/vitamins"));
		assertTrue(CacheUtils.getAboutUsData(app).contains("About Lakeside Bariatric Center"));
		assertTrue(CacheUtils.getFaqData(app).contains("When can I go back to work?"));
		// The recipe cache still holds three entries, and the list still shows all of them.
		assertEquals(3, CacheUtils.getRecipeData(app).size());
		assertEquals(3, ((ListView) page.findViewById(R.id.recipes_listview)).getAdapter().getCount());
	}

	@Test
	public void aSeminarContactRequestThatFailsSaysSo() throws Exception {
		AlertDialog ask = leaveTheSeminar("info-seminar-fail@example.com");
		// The address is broken only after the seminar question is already on screen, so only the
		// contact request fails.
		CommonPostMethodBridanor.SERVER_URL = "http://127.0.0.1:1/";
		// The finally block calls TestServer.ensureRunning even if the wait below throws.
		try {
			ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			// The latest alert right after the tap is taken as the loading dialog; once it closes,
			// the failure message is expected.
			AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
			Screens.waitFor(() -> !loading.isShowing());
		} finally {
			TestServer.ensureRunning();
		}
		assertEquals("Failed the sending mail request", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	/** Signs in, opens the online seminar from home, checks that it plays its address, taps back; returns the question. */
	private AlertDialog leaveTheSeminar(String email) throws Exception {
		// Each caller signs in with its own address.
		Screens.signedInUser(email);
		Intent next = Screens.homeRow("Online Seminar");
		// The home row passes the seminar address in the OnLineSeminarurl extra.
		assertTrue(next.getStringExtra("OnLineSeminarurl").endsWith("/pages/seminar"));
		// the system reports the seminar as its task's top activity while it runs
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		// Makes OnLineSeminar the top activity of the single task the shadow ActivityManager
		// reports.
		task.topActivity = new ComponentName(app, OnLineSeminar.class);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
		OnLineSeminar seminar = Screens.open(next, OnLineSeminar.class);
		// The view with id onlineseminar_webview is a VideoView, and its uri must equal the
		// address in the intent's extra.
		assertEquals(next.getStringExtra("OnLineSeminarurl"), shadowOf((VideoView) seminar.findViewById(R.id.onlineseminar_webview)).getVideoURIString());
		seminar.findViewById(R.id.base_layout_back_imageview).performClick();
		// Tapping back raises the question as an AlertDialog, which the callers then answer or
		// break.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Returns "" when the latest dialog has no dialog_txt view, so a wait on its text keeps
	 * polling past such dialogs.
	 */
	private static String dialogText() {
		TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_txt);
		return text == null ? "" : text.getText().toString();
	}
}
