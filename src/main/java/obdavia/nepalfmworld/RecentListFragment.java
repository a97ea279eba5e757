package obdavia.nepalfmworld;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The owning activity comes in through the constructor, so the lint check that asks fragments for
 * an empty constructor is suppressed.
 */
@SuppressLint("ValidFragment")
public class RecentListFragment extends Fragment
{
	final MainActivity activity;
	public RecentListFragment(MainActivity activity)
	{
		super();
		this.activity = activity;
	}
	/**
	 * Rebuilds recentItems from LASTPLAY with the newest row first, then installs a fresh adapter
	 * on stationList. On an exception, recentItems keeps the rows read before the failure.
	 */
	public void loadRecentList()
	{
    	activity.recentItems.clear();
    	try {
        	activity.database = activity.mainActivity.openOrCreateDatabase("fliptechfm3.db", Context.MODE_PRIVATE, null);
        	Cursor oCursor=activity.database.rawQuery("SELECT ID, FMNAME, FMURL, FMSPEED, FMCITY, FMCOUNTRY FROM LASTPLAY",null);
        	System.out.println("DOWNLOADS COUNT : "+oCursor.getCount());
        	// Walks from the last row back to the first so the latest insert is listed first. An
        	// empty table leaves recentItems empty.
        	if (oCursor.moveToLast())
        	{
    	        do
    	        {
    	        	StationItem station = new StationItem(Integer.toString(oCursor.getInt(0)), oCursor.getString(1), oCursor.getString(2), oCursor.getString(3), oCursor.getString(4), oCursor.getString(5), "0", "0");
    	    		activity.recentItems.add(station);
    	        }
    	        while (oCursor.moveToPrevious());
        	}
        	oCursor.close();
        	if (activity.database.isOpen())
        		activity.database.close();
    	}
    	catch(Exception e)
    	{
    		if (activity.database.isOpen())
        		activity.database.close();
    		e.printStackTrace();
    	}
    	
    	// recentPlaceholders holds one placeholder per row so the adapter's backing list has the
    	// right size. The real data comes from recentItems.
    	activity.recentPlaceholders.clear();
        for (int i=0; i<activity.recentItems.size(); i++)
        {
    		activity.recentPlaceholders.add(new Object());
        }
        RecentAdapter recentAdapter = new RecentAdapter(this, activity.recentPlaceholders, activity.recentItems);
        activity.stationList.setAdapter(recentAdapter);
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	activity.panelView = inflater.inflate(R.layout.fm_list, container, false);
    	TextView titleText = (TextView) activity.panelView.findViewById(R.id.txt);
        titleText.setText("Recently Played");
        
        activity.stationList = (ListView) activity.panelView.findViewById(R.id.fmlist_results);
        activity.stationList.setBackgroundResource(activity.backgroundDrawable);
        
        loadRecentList();

        return activity.panelView;
    }
}
