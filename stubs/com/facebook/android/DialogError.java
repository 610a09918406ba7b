// Stand-in for the Facebook SDK's DialogError: an error of the sign-in dialog (never raised here).
package com.facebook.android;

public class DialogError extends Exception {

	private static final long serialVersionUID = 1L;
}
