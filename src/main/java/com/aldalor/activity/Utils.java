/*
 * Application subclass holding process-wide static fields for push notification data and
 * registration ids, read and written by other classes.
 */
package com.aldalor.activity;

import android.app.Application;

public class Utils extends Application {
	
	public static  String GCMSenderId="YOUR_GCM_SENDER_ID";
	public static String notiTitle="";
	public static  String notiType="";
	public static String notiMsg="";
	public static String notiUrl="";
	public static String registrationId="";
	
	/**
	 * True, when comes via Notification
	 */
	public static boolean notificationReceived=false;

}
