/*
 * Click handler that records dontshowagain as true through the given editor, when there is one,
 * and then dismisses the dialog.
 */
package obdavia.nepalfmworld;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

	final class DontShowAgainListener implements View.OnClickListener
	{
		final SharedPreferences.Editor editor;
		final Dialog dialog;
		DontShowAgainListener(SharedPreferences.Editor editor, Dialog dialog)
		{
			this.editor = editor;
			this.dialog = dialog;
		}
		@Override
		public void onClick(View v)
		{
			// With a null editor the dialog still closes, but the flag is not saved.
			if (editor != null)
			{
				editor.putBoolean("dontshowagain", true);
				editor.commit();
			}
			dialog.dismiss();
		}
	}
