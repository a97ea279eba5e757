package obdavia.nepalfmworld;

import android.view.View;

	class PanelToggleListener implements View.OnClickListener
	{
		final MainActivity activity;
		PanelToggleListener(MainActivity activity)
		{
			this.activity = activity;
		}
		@Override
		public void onClick(View v)
		{
			// Applies i() to the right drawer when j() holds for it. It then applies i() or h() to
			// the left drawer, depending on j().
			if (activity.drawerLayout.j(activity.rightDrawerList))
	        	 activity.drawerLayout.i(activity.rightDrawerList);
	         if (activity.drawerLayout.j(activity.leftDrawerList))
	         	activity.drawerLayout.i(activity.leftDrawerList);
	         else
	         	activity.drawerLayout.h(activity.leftDrawerList);
		}
	}
