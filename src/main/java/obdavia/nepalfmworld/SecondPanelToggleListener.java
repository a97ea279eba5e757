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
			// Closes the left drawer when it is open. It then closes the right drawer when it is
			// open, or opens it when it is closed.
			if (activity.drawerLayout.isDrawerOpen(activity.leftDrawerList))
	        	 activity.drawerLayout.closeDrawer(activity.leftDrawerList);
	         if (activity.drawerLayout.isDrawerOpen(activity.rightDrawerList))
	         	activity.drawerLayout.closeDrawer(activity.rightDrawerList);
	         else
	         	activity.drawerLayout.openDrawer(activity.rightDrawerList);
		}
	}
