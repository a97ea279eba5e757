/*
 * Runnable that sends a ServerRequest for the fm_fav_count column with the station id, reaching
 * the activity through the listener that created it.
 */
package obdavia.nepalfmworld;

class FavouriteCountRunnable implements Runnable
{
	final FavouriteClickListener listener;
	FavouriteCountRunnable(FavouriteClickListener listener)
	{
		this.listener = listener;
	}
	@Override
	public void run()
	{
		new ServerRequest().execute(listener.fragment.activity.mainActivity, "http://station-server.example/mobile/setter_inc.php?column=fm_fav_count&id="+listener.fragment.activity.stationId);
	}
}
