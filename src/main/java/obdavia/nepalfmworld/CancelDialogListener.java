/*
 * Dialog button handler that dismisses its dialog by cancelling it, leaving the activity as it is.
 */
package obdavia.nepalfmworld;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener	 {
	final MainActivity activity;
	CancelDialogListener(MainActivity newActivity) {
		activity = newActivity;
	}
	public void onClick(DialogInterface dialog, int id)	{
		dialog.cancel();
	}
}
