// Stand-in for the Facebook SDK's session object (sign-in and Graph calls): authorize signs in at
// once with a made-up access token, and request answers a small JSON object built from the path
// and parameters asked; no network.
package com.facebook.android;

import java.io.IOException;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import android.app.Activity;
import android.os.Bundle;

public class Facebook {

	/** Activity code asking for the sign-in dialog instead of another app. */
	public static final int FORCE_DIALOG_AUTH = -1;

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	private static final long SESSION_SECONDS = 3600;

	private final String mAppId;
	private String mAccessToken = null;
	private long mAccessExpires = 0;

	public Facebook(String appId) {
		mAppId = appId;
	}

	/** Signs in at once and hands the new access token to the listener. */
	public void authorize(Activity activity, String[] permissions, int activityCode, DialogListener listener) {
		// The permissions and activityCode are ignored, and the listener is called before
		// authorize returns; the SDK answers later, once its dialog or the Facebook app has
		// finished.
		setAccessToken("standin-" + UUID.randomUUID());
		setAccessExpires(System.currentTimeMillis() + SESSION_SECONDS * 1000);
		Bundle values = new Bundle();
		values.putString("access_token", mAccessToken);
		values.putString("expires_in", String.valueOf(SESSION_SECONDS));
		listener.onComplete(values);
	}

	public boolean isSessionValid() {
		return mAccessToken != null && (mAccessExpires == 0 || System.currentTimeMillis() < mAccessExpires);
	}

	public String getAccessToken() {
		return mAccessToken;
	}

	public void setAccessToken(String token) {
		mAccessToken = token;
	}

	public long getAccessExpires() {
		return mAccessExpires;
	}

	public void setAccessExpires(long time) {
		mAccessExpires = time;
	}

	public String request(String graphPath) throws IOException {
		return request(graphPath, new Bundle(), "GET");
	}

	/**
	 * Answers as the Graph API would in shape: an error object without a valid session, the new
	 * object's id for a POST, else the object at the path ("me" is the signed-in user) with the
	 * string parameters echoed.
	 */
	public String request(String graphPath, Bundle params, String httpMethod) throws IOException {
		try {
			JSONObject answer = new JSONObject();
			if (!isSessionValid()) {
				answer.put("error", new JSONObject().put("type", "NotSignedIn")
						.put("message", "Not signed in"));
				return answer.toString();
			}
			String userId = String.valueOf(Math.abs((long) mAppId.hashCode()));
			String first = graphPath.split("/")[0];
			String ownerId = first.equals("me") ? userId : first;
			if ("POST".equalsIgnoreCase(httpMethod)) {
				String newId = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits()));
				answer.put("id", newId);
				answer.put("post_id", ownerId + "_" + newId);
				return answer.toString();
			}
			answer.put("id", ownerId);
			answer.put("name", "User " + ownerId);
			answer.put("email", ownerId + "@example.invalid");
			for (String key : params.keySet()) {
				Object value = params.get(key);
				if (value instanceof String)
					answer.put(key, value);
			}
			return answer.toString();
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}
}
