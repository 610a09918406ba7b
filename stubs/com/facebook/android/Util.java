// Stand-in for the Facebook SDK's Util: reads a Graph answer as JSON.
package com.facebook.android;

import org.json.JSONException;
import org.json.JSONObject;

public final class Util {

	private Util() {
	}

	/** The answer as a JSON object; an answer holding an "error" object throws FacebookError. */
	public static JSONObject parseJson(String response) throws JSONException, FacebookError {
		// Unlike the SDK, a bare true or false answer is not accepted.
		JSONObject json = new JSONObject(response);
		JSONObject error = json.optJSONObject("error");
		if (error != null)
			throw new FacebookError(error.optString("message", "request failed"));
		return json;
	}
}
