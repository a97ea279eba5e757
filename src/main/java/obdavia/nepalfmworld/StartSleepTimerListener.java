/*
 * Confirm button handler that starts the sleep timer with the interval the selection listener last
 * stored, then closes the dialog.
 */
package obdavia.nepalfmworld;

import android.content.DialogInterface;

class StartSleepTimerListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	StartSleepTimerListener(MainActivity newActivity) {
		activity = newActivity;
	}
	public void onClick(DialogInterface dialog, int id) {
		activity.startSleepTimer(activity.sleepInterval);
		dialog.cancel();
	}
}
