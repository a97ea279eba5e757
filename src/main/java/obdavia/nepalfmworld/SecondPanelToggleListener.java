package obdavia.nepalfmworld;

import android.view.View;

	class SecondPanelToggleListener implements View.OnClickListener
	{
		final MainActivity activity;
		SecondPanelToggleListener(MainActivity activity)
		{
			this.activity = activity;
		}
		@Override
		public void onClick(View v)
		{
			// Applies i() to the left drawer when j() holds for it. It then applies i() or h() to
			// the right drawer, depending on j().
			if (activity.drawerLayout.j(activity.leftDrawerList))
	        	 activity.drawerLayout.i(activity.leftDrawerList);
	         if (activity.drawerLayout.j(activity.rightDrawerList))
	         	activity.drawerLayout.i(activity.rightDrawerList);
	         else
	         	activity.drawerLayout.h(activity.rightDrawerList);
		}
	}
