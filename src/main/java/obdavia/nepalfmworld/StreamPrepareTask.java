package obdavia.nepalfmworld;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import io.vov.vitamio.MediaPlayer;

/**
 * Prepares the player that was current when the task was made, off the main thread. The player's
 * own listeners, the activity, take the outcome: onPrepared, or onCompletion for a dead stream.
 */
class StreamPrepareTask extends AsyncTask<Void, Void, Void>
{
	final MediaPlayer player;
	StreamPrepareTask(MainActivity activity, Context context)
	{
		player = activity.mediaPlayer;
	}
	@Override
	protected Void doInBackground(Void... params)
	{
		try
		{
			player.prepare();
		}
		catch (Exception e)
		{
			Log.e("Player", "prepare failed", e);
		}
		return null;
	}
}
