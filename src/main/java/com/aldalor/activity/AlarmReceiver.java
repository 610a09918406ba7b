/*
 * Turns an alarm broadcast into a reminder notification. It reads the "title" extra and builds a
 * notification whose tap relaunches the received intent as an activity, then posts it under a
 * fixed id. It then raises a shared flag in Utils and briefly wakes the screen.
 */
package com.aldalor.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

public class AlarmReceiver extends BroadcastReceiver {
	private String des, venue;
	private String title;
	private String date;
	private String time;
	private String StartTime;
	int mNotificationId = 1;

	@Override
	public void onReceive(Context context, Intent intent) {

		int icon = R.drawable.app_icon_client;

		// Without a title extra the field keeps its current value; in a fresh instance that is
		// null and the text becomes "Reminder null".
		if (intent != null && intent.getStringExtra("title") != null)
			title = intent.getStringExtra("title");

		long when = System.currentTimeMillis();
		// The received intent itself is wrapped. Request code 0 with FLAG_CANCEL_CURRENT replaces
		// any earlier pending intent built the same way.
		PendingIntent resultPendingIntent = PendingIntent.getActivity(context,
				0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		String EventText = "Reminder " + title;

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				context);

		Notification notification = mBuilder.setSmallIcon(icon)
				.setTicker(title).setWhen(0).setAutoCancel(true)
				.setContentTitle("Harbor Health Center").setContentText(EventText)
				.setSubText("tomorrow. Hope to see you there.")
				.setStyle(new NotificationCompat.BigTextStyle().bigText(EventText))
				.setContentIntent(resultPendingIntent)
				.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
				.build();

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The id is always 1, so each new reminder replaces the previous one rather than stacking.
		notificationManager.notify(mNotificationId, notification);

		long[] pattern = { 100, 100, 200, 500 };
		notification.vibrate = pattern;

		Utils.notificationReceived = true;

		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		// ACQUIRE_CAUSES_WAKEUP together with FULL_WAKE_LOCK switches the screen on when the
		// reminder arrives. The lock is released at once; the screen then keeps its usual timeout.
		PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
		wl.acquire();
		wl.release();

	}

}
