/*
 * Splash delay thread that starts MainActivity partway through its wait, then finishes the splash
 * activity.
 */
package obdavia.nepalfmworld;

import android.content.Intent;

class SplashThread extends Thread
{
	final Main activity;
	SplashThread(Main activity)
	{
		this.activity = activity;
	}
	public void run()
	{
		try
		{
			int waited = 0;
			// waited grows by 100 per pass while each pass sleeps 700 ms, so MainActivity starts
			// after four passes, about 2.8 s, and the loop ends after five, about 3.5 s.
			while (waited < 500)
			{
				sleep(700);
				waited += 100;
				if (waited == 400)
				{
					Intent intent = new Intent(activity.context, MainActivity.class);
					activity.startActivity(intent);
				}
			}
		}
		catch (Exception e)
		{
		}
		finally
		{
			// finally makes the splash activity finish even when the sleep is interrupted.
			activity.finish();
		}
	}
}
