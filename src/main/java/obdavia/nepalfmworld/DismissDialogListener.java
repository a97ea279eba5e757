/*
 * Dialog button handler that only dismisses the dialog; onClick never reads the stored
 * MainActivity.
 */
package obdavia.nepalfmworld;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener
{
	final MainActivity activity;
	DismissDialogListener(MainActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
