/*
 * Runnable that fires a ServerRequest for the fm_error column, with the current stationId appended
 * to the query.
 */
package obdavia.nepalfmworld;

class ErrorReportRunnable implements Runnable
{
	final MainActivity activity;
	ErrorReportRunnable(MainActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void run()
	{
		new ServerRequest().execute(activity.mainActivity, "http://station-server.example/mobile/setter_inc.php?column=fm_error&id="+activity.stationId);
	}
}
