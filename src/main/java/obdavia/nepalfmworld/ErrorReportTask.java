package obdavia.nepalfmworld;

class ErrorReportTask implements Runnable
{
	final MainActivity activity;
	ErrorReportTask(MainActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void run()
	{
		// Sends the same error report as ErrorReportRunnable for the current stationId.
		new ServerRequest().execute(activity.mainActivity, "http://station-server.example/mobile/setter_inc.php?column=fm_error&id="+activity.stationId);
	}
 }
