/*
 * Cancels the running sleep timer, blanks the countdown text with a single space, then closes the
 * dialog.
 */
package obdavia.nepalfmworld;

import android.content.DialogInterface;

class StopAndClearListener implements DialogInterface.OnClickListener	 {
	final MainActivity activity;
	StopAndClearListener(MainActivity newActivity) {
		activity = newActivity;
	}
	public void onClick(DialogInterface dialog, int id) {		
	   activity.cancelSleepTimer();
	   activity.timerText.setText(" ");
	   dialog.cancel();

	}
}
