package obdavia.nepalfmworld;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Launcher splash. SplashThread opens MainActivity from it and then finishes it.
 */
public class Main extends Activity
{
	Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		context = this;
		new SplashThread(this).start();
	}
}
