/*
 * Click handler that writes launch_count as 2 into the private apprater preferences and then
 * dismisses the rating dialog.
 */
package obdavia.nepalfmworld;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

	final class DismissRateListener implements View.OnClickListener
	{
		final Context context;
		final Dialog dialog;
		DismissRateListener(Context context, Dialog dialog)
		{
			this.context = context;
			this.dialog = dialog;
		}
		@Override
		public void onClick(View v)
		{
			SharedPreferences editor = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
			// commit writes synchronously, so the value is stored before the dialog closes.
			editor.edit().putLong("launch_count", 2).commit();
			dialog.dismiss();
		}
	}
