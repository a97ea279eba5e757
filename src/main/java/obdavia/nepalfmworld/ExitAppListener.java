/*
 * Dialog button handler that closes the app by finishing the main activity it was built with.
 */
package obdavia.nepalfmworld;

import android.content.DialogInterface;

class ExitAppListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	ExitAppListener(MainActivity newActivity) {
		activity = newActivity;
	}
	public void onClick(DialogInterface dialog, int id) {
		activity.finish();
	}
}
