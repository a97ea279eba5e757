/*
 * Runnable that sends a ServerRequest for the fm_listen_count column, with the current stationId
 * appended to the query URL.
 */
package obdavia.nepalfmworld;

class ListenCountRunnable implements Runnable
{
	final MainActivity activity;
	ListenCountRunnable(MainActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void run()
	{
		new ServerRequest().execute(activity.mainActivity, "http://station-server.example/mobile/setter_inc.php?column=fm_listen_count&id="+activity.stationId);
	}
}
