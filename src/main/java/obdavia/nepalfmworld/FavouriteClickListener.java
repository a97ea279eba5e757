/*
 * Adds the playing station to the FAVOUR table, or removes it, from the favourite button, and
 * keeps both favourite buttons' icon and tag in step. The tag string, add or remove, is the state
 * the toggle reads, so both buttons are always set together. An addition also starts a
 * FavouriteCountRunnable thread to report it to the server, and an existing favourites fragment is
 * reloaded afterwards.
 */
package obdavia.nepalfmworld;

import android.view.View;
import android.widget.Toast;

class FavouriteClickListener implements View.OnClickListener
{
	final PlayerFragment fragment;
	FavouriteClickListener(PlayerFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v)
	{
		// stationSpeed stays null until a station has been loaded or chosen, so it serves as the
		// no-station check.
		if (fragment.activity.stationSpeed==null)
        	Toast.makeText(fragment.activity.mainActivity, "No Station Selected", Toast.LENGTH_LONG).show();
        else
        {
        	if (fragment.activity.favButtonAlt.getTag().equals("remove"))
        	{
        		// A removal is keyed by stationUrl alone, while an addition stores the full
        		// station record.
        		fragment.activity.removeFavourite("FAVOUR", fragment.activity.stationUrl);
        		fragment.activity.favButtonAlt.setImageResource(fragment.activity.addIcon);
        		fragment.activity.favButton.setImageResource(fragment.activity.addIcon);
        		fragment.activity.favButtonAlt.setTag("add");
        		fragment.activity.favButton.setTag("add");
        	}
        	else
        	{
        		fragment.activity.addFavourite("FAVOUR", fragment.activity.stationId, fragment.activity.stationName,
        				fragment.activity.stationUrl, fragment.activity.stationSpeed, fragment.activity.stationCity,
        				fragment.activity.stationCountry);
        		fragment.activity.favButtonAlt.setImageResource(fragment.activity.removeIcon);
        		fragment.activity.favButtonAlt.setTag("remove");
        		fragment.activity.favButton.setImageResource(fragment.activity.removeIcon);
        		fragment.activity.favButton.setTag("remove");
        		// Only additions are reported; a removal sends nothing to the server.
        		new Thread(new FavouriteCountRunnable(this)).start();
        	}
        	// favouritesFragment is null until that screen exists; when it does, its list is
        	// reloaded and redrawn to show the change.
        	if (fragment.activity.favouritesFragment!=null)
        	{
        		fragment.activity.favouritesFragment.loadFavouriteList();
        		fragment.activity.favouriteList.invalidateViews();
        	}
        }
	}
}
