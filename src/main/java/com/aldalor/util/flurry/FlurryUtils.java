/*
 * Exposes one public static final key string, readable through the class name.
 */
package com.aldalor.util.flurry;

public class FlurryUtils 
{
	public static final String FLURRY_KEY = "YOUR_FLURRY_API_KEY";
}
