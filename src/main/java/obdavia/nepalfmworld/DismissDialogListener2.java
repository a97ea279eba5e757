package obdavia.nepalfmworld;

import android.content.DialogInterface;

/**
 * Only closes the dialog; no activity state changes.
 */
class DismissDialogListener2 implements DialogInterface.OnClickListener	 {
	final MainActivity activity;
	DismissDialogListener2(MainActivity newActivity) {
		activity = newActivity;
	}
	public void onClick(DialogInterface dialog, int id)	{
		dialog.cancel();
	}
}
