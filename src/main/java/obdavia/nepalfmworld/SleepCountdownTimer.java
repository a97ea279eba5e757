/*
 * Sleep timer that shows the remaining time as hh:mm:ss on each tick. When it runs out, it stops
 * and releases the player and then finishes the activity.
 */
package obdavia.nepalfmworld;

import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

class SleepCountdownTimer extends CountDownTimer
{
	final MainActivity activity;
	SleepCountdownTimer(MainActivity activity, long millisInFuture, long countDownInterval)
	{
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}
	@Override
	public void onFinish()
	{
		// The field is cleared after release, so the null checks in other classes treat the player
		// as gone.
		if (activity.mediaPlayer!=null)
        {
        	activity.mediaPlayer.stop();
        	activity.mediaPlayer.release();
        	activity.mediaPlayer = null;
        }
         
        activity.mainActivity.finish();
	}
	@Override
	public void onTick(long millisUntilFinished)
	{
		// Minutes and seconds drop the whole larger units by subtraction; for example, 3,725,000
		// ms gives 1 hour, 62 minus 60 is 2 minutes and 3725 minus 3720 is 5 seconds, shown as
		// 01:02:05.
		activity.timerText.setText(String.format("%02d:%02d:%02d", 
            TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - 
            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - 
            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
	}
}
