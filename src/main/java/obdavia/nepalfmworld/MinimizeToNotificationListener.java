/*
 * Dialog button handler that sends the app's task to the background and posts a status-bar
 * notification naming the current station. On newer platforms the notification is built with
 * NotificationCompat, and tapping it reopens the activity with the intent that started it. Older
 * platforms get a basic notification instead.
 */
package obdavia.nepalfmworld;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

class MinimizeToNotificationListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	MinimizeToNotificationListener(MainActivity newActivity) {
		activity = newActivity;
	}
	public void onClick(DialogInterface arg0, int arg1) {
		NotificationManager notificationManager;
		Notification notification;
		int CUSTOM_NOTIFICATION_ID;
		Intent notificationIntent;
		PendingIntent contentIntent;					
		// Moving the task back does not finish the activity, so its station name can still be read
		// below.
		activity.moveTaskToBack(true);		
		long when;
		String notificationString;
		
		// With no station chosen yet, a generic line replaces the "Now Playing" text.
		if (activity.stationName != null)	{
			notificationString = "Now Playing: " + activity.stationName;
		}
		else {
			notificationString = "Listen to the world";
		}		
		when = System.currentTimeMillis();

		notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationIntent = activity.getIntent(); // This is the intent that will fire when the user taps the notification
		contentIntent = PendingIntent.getActivity(activity.mainActivity, 0, notificationIntent, 0);		

		// Below Honeycomb the notification gets only the icon, ticker and time; the station text
		// and tap intent are set only on the builder path.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)	{
			notification = new Notification(R.drawable.ic_launcher, "A2Z Nepal FM Radio", when);						
        	notification.flags |= Notification.FLAG_NO_CLEAR;
		}
		else {
			NotificationCompat.Builder builder = new NotificationCompat.Builder(activity.getApplicationContext());
			notification = builder.setWhen(when)
					.setContentText(notificationString)
					.setContentTitle("A2Z Nepal FM Radio")
					.setSmallIcon(R.drawable.ic_launcher)
					.setAutoCancel(true)
					.setOngoing(true)
					.setTicker("A2Z Nepal FM Radio")
					.setContentIntent(contentIntent)
					.build();
		}
		
		// Auto-cancel is added on both paths, and the fixed id 0 makes each call replace the
		// previous notification rather than add another.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;				
		CUSTOM_NOTIFICATION_ID = 0;		
		notificationManager.notify(CUSTOM_NOTIFICATION_ID, notification);
	}
}
