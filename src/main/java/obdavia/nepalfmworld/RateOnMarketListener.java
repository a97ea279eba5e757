/*
 * Click handler that opens a market details page with ACTION_VIEW and then dismisses the rating
 * dialog.
 */
package obdavia.nepalfmworld;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

	final class RateOnMarketListener implements View.OnClickListener
	{
		final Context context;
		final Dialog dialog;
		RateOnMarketListener(Context context, Dialog dialog)
		{
			this.context = context;
			this.dialog = dialog;
		}
		@Override
		public void onClick(View v)
		{
			// startActivity throws ActivityNotFoundException when no installed app handles the
			// market scheme, and the dialog is then not dismissed.
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=YOUR_APP_ID")));
			dialog.dismiss();
		}
	}
