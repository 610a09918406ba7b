// Stand-in for the Facebook request listener base class: callbacks of an asynchronous Graph
// request; subclasses give onComplete, the rest do nothing unless overridden.
package com.facebook.android;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public abstract class BaseRequestListener {

	public abstract void onComplete(String response, Object state);

	public void onComplete(String response) {
	}

	public void onFacebookError(FacebookError e, Object state) {
	}

	public void onFacebookError(FacebookError e) {
	}

	public void onIOException(IOException e) {
	}

	public void onFileNotFoundException(FileNotFoundException e) {
	}

	public void onMalformedURLException(MalformedURLException e) {
	}
}
