package obdavia.nepalfmworld;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Target of the alarm that scheduleAlarm sets: opens MainActivity with "PLAY" and the station
 * extras the alarm carries.
 */
public class MyScheduledReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		Intent play = new Intent(context, MainActivity.class);
		play.putExtras(intent);
		play.putExtra("PLAY", "alarm");
		play.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(play);
	}
}
