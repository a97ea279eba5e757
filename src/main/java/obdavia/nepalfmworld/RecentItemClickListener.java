/*
 * Plays a station chosen from the Recently Played list. A click shows the home fragment if it is
 * hidden and copies the StationItem at the stored position into the activity's station fields and
 * labels. It then records the station in LASTPLAY, reloads the recent list when listFragment
 * exists, and finally prepares the stream.
 */
package obdavia.nepalfmworld;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

class RecentItemClickListener implements View.OnClickListener
{
	final RecentAdapter adapter;
	final int position;
	RecentItemClickListener(RecentAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v)
	{
		// When homeFragment.isHidden() holds, commits a transaction on the home fragment using the slide
		// animations.
		if (adapter.fragment.activity.homeFragment.isHidden())
        {
        	FragmentTransaction ft = adapter.fragment.activity.mainActivity.getSupportFragmentManager().beginTransaction();
        	ft.setCustomAnimations(R.anim.abc_slide_in_top, R.anim.abc_slide_out_bottom);
            ft.show(adapter.fragment.activity.homeFragment);
            ft.commit();
        }
    	adapter.fragment.activity.textTitle.setText(((StationItem)adapter.stations.get(position)).name);
    	adapter.fragment.activity.textSubtitle.setText(((StationItem)adapter.stations.get(position)).name);
    	// initPlayer runs before the station fields change, while prepareStream waits until the
    	// end, after stationUrl and the other fields hold the new station.
    	adapter.fragment.activity.initPlayer();
        adapter.fragment.activity.stationId = ((StationItem)adapter.stations.get(position)).id;
        adapter.fragment.activity.stationUrl = ((StationItem)adapter.stations.get(position)).url;
        adapter.fragment.activity.stationName = ((StationItem)adapter.stations.get(position)).name;
        adapter.fragment.activity.stationSpeed = ((StationItem)adapter.stations.get(position)).speed;
        adapter.fragment.activity.stationCity = ((StationItem)adapter.stations.get(position)).city;
        adapter.fragment.activity.stationCountry = ((StationItem)adapter.stations.get(position)).country;
        adapter.fragment.activity.textInfo.setText(adapter.fragment.activity.stationCountry);
        adapter.fragment.activity.textStatus.setText(adapter.fragment.activity.stationCity);

        // PlayerFragment restores the last LASTPLAY row and loadRecentList lists rows newest
        // first, so the row written here affects what both show next.
        adapter.fragment.activity.addRecentlyPlayed("LASTPLAY", adapter.fragment.activity.stationId, adapter.fragment.activity.stationName,
        		adapter.fragment.activity.stationUrl, adapter.fragment.activity.stationSpeed, adapter.fragment.activity.stationCity,
        		adapter.fragment.activity.stationCountry);
        // When listFragment is set, loadRecentList refills recentItems and installs a new
        // RecentAdapter on stationList, replacing this adapter.
        if (adapter.fragment.activity.listFragment!=null)
    	{
        	adapter.fragment.loadRecentList();
        	adapter.fragment.activity.stationList.invalidateViews();
    	}
        
    	adapter.fragment.activity.prepareStream();
	}
}
