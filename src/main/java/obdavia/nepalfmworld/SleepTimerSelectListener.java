/*
 * Stores the chosen list item's sleep interval on the activity in milliseconds; the timer starts
 * only later, when the selection is confirmed.
 */
package obdavia.nepalfmworld;

import android.content.DialogInterface;

class SleepTimerSelectListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	SleepTimerSelectListener(MainActivity newActivity) {
		activity = newActivity;
	}
	public void onClick(DialogInterface dialog, int item) {
		// Items 0 to 3 map to 15, 30, 60 and 120 minutes, e.g. 900000 / 60000 = 15; other items
		// keep the previous interval.
		switch(item)	{
			case 0:
				activity.sleepInterval = 900000;
				break;
			case 1:
				activity.sleepInterval = 1800000;
				break;
			case 2:
			    activity.sleepInterval = 3600000;
				break;
			case 3:
				activity.sleepInterval = 7200000;
				break;
			default:
				break;
		}			
	}   
}
