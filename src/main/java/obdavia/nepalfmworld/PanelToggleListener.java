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
			// Closes the right drawer when it is open. It then closes the left drawer when it is
			// open, or opens it when it is closed.
			if (activity.drawerLayout.isDrawerOpen(activity.rightDrawerList))
	        	 activity.drawerLayout.closeDrawer(activity.rightDrawerList);
	         if (activity.drawerLayout.isDrawerOpen(activity.leftDrawerList))
	         	activity.drawerLayout.closeDrawer(activity.leftDrawerList);
	         else
	         	activity.drawerLayout.openDrawer(activity.leftDrawerList);
		}
	}
