/*
 * Posts and cancels status bar notifications for the app. showNotification builds one with the
 * message as both the ticker and body text and the app name as the title. It uses default sound
 * and vibration, and tapping it opens the TorvavoFlashcards activity. The notification is posted
 * under the caller's requestCode, so posting again with the same code replaces it, and
 * clearNotification with that code removes it.
 */
package com.torvavo.flashcards.content.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.torvavo.flashcards.TorvavoFlashcards;
import com.torvavo.flashcards.R;

public class NotificationUtil
{
	public static void showNotification(Context context, String msg, int requestCode)
	{
		// Get a reference to the NotificationManager:
		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager notificationManager = (NotificationManager)context.getSystemService(ns);
		
		// Instantiate the Notification:
		int icon = R.drawable.quizlet;
		CharSequence tickerText = msg;
		long when = System.currentTimeMillis();
		
		Notification notification = new Notification(icon, tickerText, when);
		
		// Define the Notification's expanded message and Intent:
		Context appContext = context.getApplicationContext();
		CharSequence contentTitle = context.getString(R.string.app_name);
		CharSequence contentText = msg;
		Intent notificationIntent = new Intent(context, TorvavoFlashcards.class);

		// Request code 0 and no flags, so every notification shares one PendingIntent that opens
		// the main activity.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
		notification.setLatestEventInfo(appContext, contentTitle, contentText, contentIntent);
		
		notification.defaults |= Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
		// FLAG_AUTO_CANCEL removes the notification when the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		notification.vibrate = new long[] { 0, 100, 200, 300 };
		// Pass the Notification to the NotificationManager:
		notificationManager.notify(requestCode, notification);
	}
	
	public static void clearNotifications(Context context)
	{
		// Get a reference to the NotificationManager:
		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager notificationManager = (NotificationManager)context.getSystemService(ns);
		
		// Cancels every notification this app has posted, whatever its id.
		notificationManager.cancelAll();
	}
	
	public static void clearNotification(Context context, int notificationId)
	{
		// Get a reference to the NotificationManager:
		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager notificationManager = (NotificationManager)context.getSystemService(ns);
		
		notificationManager.cancel(notificationId);
	}
}
