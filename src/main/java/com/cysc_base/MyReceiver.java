/*
 * Turns each alarm broadcast into one notification: the int extra id becomes the notification id,
 * so a later alarm with the same id replaces the shown notification instead of adding one, and the
 * text extra becomes its body under the app's label.
 */
package com.cysc_base;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the local push alarms set by add_push and shows their text as a notification under
 * the push id.
 */
public class MyReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing id extra falls back to 0.
		int id = intent.getIntExtra("id", 0);
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(android.R.drawable.ic_dialog_info)
				.setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
				.setContentText(intent.getStringExtra("text"))
				.setAutoCancel(true)
				.build();
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(id, notification);
	}
}
