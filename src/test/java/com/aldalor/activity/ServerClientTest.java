/*
 * Tests the HTTP client against the local clinic server and feeds each reply to the app's parsers,
 * as the screens would. The response helper unwraps each reply's "response" object. One test
 * checks that a weigh-in reaches the graph page. Another briefly points the client at a closed
 * port and then restores the server URL.
 */
package com.aldalor.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.bridanor.android.service.BridaNor_CommonMethodParsing;
import com.bridanor.android.service.CommonPostMethodBridanor;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The client, CommonPostMethodBridanor, against the server stand-in, read as the app reads the replies. */
@RunWith(RobolectricTestRunner.class)
public class ServerClientTest {

	private final CommonPostMethodBridanor client = new CommonPostMethodBridanor();
	private final BridaNor_CommonMethodParsing parser = new BridaNor_CommonMethodParsing();

	private static JSONObject response(String reply) throws Exception {
		// Every reply checked here wraps its fields in a response object, so a reply without one
		// fails with a JSONException.
		return new JSONObject(reply).getJSONObject("response");
	}

	@Test
	public void theSameEmailAgainIsRefusedAndLogsInThroughAllReadyExistgetUser() throws Exception {
		TestServer.ensureRunning();
		String[] user = parser.getRegistrationModelParse(client.registerUser("3", "Kim", "Park", "kim.park@example.com",
				"555-123-4567", "230", "160", "50", "android", "token-1", "0")).get(0);
		assertEquals("success", user[0]);
		assertEquals("Kim", user[3]);
		// The repeat differs only in letter case, so the refusal shows that emails are compared
		// without regard to case.
		String again = client.registerUser("3", "Kim", "Park", "KIM.park@example.com", "555-123-4567", "230", "160", "50",
				"android", "token-1", "0");
		assertEquals("Email already exist", response(again).getString("msg"));
		// A refused registration parses to an empty list rather than a row, so callers must check
		// the size before get(0).
		assertEquals(0, parser.getRegistrationModelParse(again).size());
		JSONObject login = response(client.allReadyExistgetUser("3", "kim.park@example.com", "token-2", "android"));
		assertEquals("success", login.getString("message"));
		assertEquals(user[2], login.getString("user_id"));
		assertEquals("Kim", login.getString("first_name"));
	}

	@Test
	public void aWeighInShowsInTheGraphPage() throws Exception {
		String userId = Screens.signedInUser("gus.webb@example.com");
		assertEquals("success", response(client.weigh_me(userId, "05-Mar-2026", "238.5")).getString("message"));
		GraphPage graph = Robolectric.buildActivity(GraphPage.class, new Intent()).setup().get();
		// current_weight stays 0 until GraphPage's background load has delivered the data.
		Screens.waitFor(() -> graph.current_weight != 0);
		assertEquals(250.0, graph.start_Weight, 0);
		assertEquals(238.5, graph.current_weight, 0);
		// The day of month of the weigh-in date, 5, becomes the x value, and the weight 238.5
		// becomes the y value.
		assertArrayEquals(new Double[] { 5.0 }, graph.DateParsResponce.get(0));
		assertArrayEquals(new Double[] { 238.5 }, graph.WeightParsResponce.get(0));
	}

	@Test
	public void failureRepliesReachTheParsersEmptyBranches() throws Exception {
		TestServer.ensureRunning();
		assertEquals("failed", response(client.weigh_me("999999", "05-Mar-2026", "200")).getString("message"));
		assertEquals(0, parser.getBariatricModelParse(client.bariatric("99")).size());
		assertEquals(0, parser.getRegistrationModelParse(client.registerUser("3", "", "", "", "", "", "", "", "android", "", "0")).size());
		assertEquals(0, parser.getGraph(client.graph_show("3", "999999")).size());
		// Nothing listens on port 1, so the request fails and bariatric returns null.
		// ensureRunning in finally resets SERVER_URL so that later tests reach the server again.
		CommonPostMethodBridanor.SERVER_URL = "http://127.0.0.1:1/";
		try {
			assertNull(client.bariatric("3"));
		} finally {
			TestServer.ensureRunning();
		}
	}
}
