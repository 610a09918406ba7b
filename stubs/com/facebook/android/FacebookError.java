// Stand-in for the Facebook SDK's FacebookError: an error answered by a Graph call.
package com.facebook.android;

public class FacebookError extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * Takes a message only; the SDK's class also keeps an error type and code.
	 */
	public FacebookError(String message) {
		super(message);
	}
}
