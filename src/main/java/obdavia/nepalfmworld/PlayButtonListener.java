/*
 * Play button handler that chooses one of four actions from the current player state.
 */
package obdavia.nepalfmworld;

import android.view.View;
import android.widget.Toast;

class PlayButtonListener implements View.OnClickListener
{
	final PlayerFragment fragment;
	PlayButtonListener(PlayerFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v)
	{
		// The checks run in order: with no station it only warns; a player whose checkIsPlaying is
		// positive is paused; an existing player that isn't playing is started; with no player,
		// one is created and the stream is prepared.
		if (fragment.activity.stationSpeed==null)
        	Toast.makeText(fragment.activity.mainActivity, "No Station Selected", Toast.LENGTH_LONG).show();
        else if (fragment.activity.mediaPlayer!=null && fragment.activity.checkIsPlaying()>0)
        {
        	fragment.activity.pausePlayback();
        }
        else if (fragment.activity.mediaPlayer!=null)
        	fragment.activity.startPlayback();
        else
        {
        	fragment.activity.initPlayer();
        	fragment.activity.prepareStream();
        }
	}
}
