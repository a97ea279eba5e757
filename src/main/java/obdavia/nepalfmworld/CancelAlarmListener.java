/*
 * Cancels the alarm broadcast aimed at MyScheduledReceiver when a dialog button is pressed, then
 * dismisses the dialog.
 */
package obdavia.nepalfmworld;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

class CancelAlarmListener implements DialogInterface.OnClickListener
{
	final MainActivity activity;
	CancelAlarmListener(MainActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		Intent myIntent = new Intent(activity.getBaseContext(), MyScheduledReceiver.class);
    	// AlarmManager.cancel removes only alarms whose PendingIntent matches this one by
    	// Intent.filterEquals, so the receiver class here must be the one the alarm was created
    	// with.
    	PendingIntent pendingIntent = PendingIntent.getBroadcast(activity.getBaseContext(), 0, myIntent, 0);
    	AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        dialog.dismiss();
	}
}
