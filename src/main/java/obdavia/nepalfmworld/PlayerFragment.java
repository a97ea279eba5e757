/*
 * Builds the small player bar and restores the last played station from the local database.
 * onCreateView inflates the layout into MainActivity fields, creates the FAVOUR and LASTPLAY
 * tables if they are missing, and loads the newest LASTPLAY row into the activity's station
 * fields. It then sets the favourite button from whether that station id is in FAVOUR. Each step
 * opens fliptechfm3.db in its own try block, so a failure in one still lets the later steps run.
 */
package obdavia.nepalfmworld;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

@SuppressLint("ValidFragment")
public class PlayerFragment extends Fragment
{
	final MainActivity activity;
	public PlayerFragment(MainActivity activity)
	{
		super();
		this.activity = activity;
	}
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	// The inflated view and its widgets are stored on the activity, where
    	// FavouriteClickListener, PlayButtonListener and HidePlayerListener reach them.
    	activity.contentView = inflater.inflate(R.layout.small_player_layout, container, false);

        activity.textSubtitle = (TextView) activity.contentView.findViewById(R.id.fmname_playing);
        // If the layout uses marquee ellipsizing, selecting the view is what starts a long title
        // scrolling.
        activity.textSubtitle.setSelected(true);
        activity.textSubtitle.setText(activity.stationName);

        activity.playButtonAlt = (ImageView) activity.contentView.findViewById(R.id.playbutton);
        // Both buttons start with the play and add icons; the favourite icon is corrected below
        // once FAVOUR has been checked.
        activity.playButtonAlt.setImageResource(activity.playIcon);
        activity.playButtonAlt.setOnClickListener(new PlayButtonListener(this));
        activity.favButtonAlt = (ImageView) activity.contentView.findViewById(R.id.favouritebutton);
        activity.favButtonAlt.setImageResource(activity.addIcon);
        
        try
        {
        	activity.database = activity.mainActivity.openOrCreateDatabase("fliptechfm3.db", Context.MODE_PRIVATE, null);
        	// IF NOT EXISTS leaves existing tables and their rows as they are on repeat runs. ID
        	// has no declared type, so SQLite gives that column no type affinity.
        	activity.database.execSQL("CREATE TABLE IF  NOT EXISTS  FAVOUR  (ID, FMNAME TEXT, FMURL TEXT, FMSPEED TEXT, FMCITY TEXT, FMCOUNTRY TEXT);");
        	activity.database.execSQL("CREATE TABLE IF  NOT EXISTS  LASTPLAY  (ID, FMNAME TEXT, FMURL TEXT, FMSPEED TEXT, FMCITY TEXT, FMCOUNTRY TEXT);");
        	activity.database.close();
        }
        catch(Exception e)
    	{
        	Toast.makeText(activity.mainActivity, "Error in creating database", Toast.LENGTH_LONG).show();
    	}
        
        try
        {
        	activity.database = activity.mainActivity.openOrCreateDatabase("fliptechfm3.db", Context.MODE_PRIVATE, null);
        	Cursor oCursor=activity.database.rawQuery("SELECT* FROM LASTPLAY;",null);
        	System.out.println("COUNT : "+oCursor.getCount());
        	// The last row counts as the most recently played. An empty table, or a start by the
        	// alarm that already set the station, leaves the station fields untouched, so
        	// stationSpeed may stay null and both buttons report that no station is selected.
        	if (oCursor.getCount()>0 && !activity.playRequested)
        	{
        		oCursor.moveToLast();
            	// ID is read as an int and turned back into a string for stationId.
            	activity.stationId = Integer.toString(oCursor.getInt(0));
            	activity.stationName = oCursor.getString(1);
            	activity.stationUrl = oCursor.getString(2);
            	activity.stationSpeed = oCursor.getString(3);
            	activity.stationCity = oCursor.getString(4);
            	activity.stationCountry = oCursor.getString(5);
            	activity.textSubtitle.setText(activity.stationName);
            	oCursor.close();
            	if (activity.database.isOpen())
            		activity.database.close();
        	}
        	oCursor.close();
        	if (activity.database.isOpen())
        		activity.database.close();
        }
        catch(Exception e)
    	{
        	// If openOrCreateDatabase itself threw, activity.database still holds the earlier
        	// handle, and the isOpen check keeps it from being closed twice.
        	if (activity.database.isOpen())
        		activity.database.close();
        	e.printStackTrace();
    	}
        
        try
        {
        	activity.database = activity.mainActivity.openOrCreateDatabase("fliptechfm3.db", Context.MODE_PRIVATE, null);
        	// The lookup uses whatever stationId is set now: the LASTPLAY row just loaded, or the
        	// existing value when play was requested or the table is empty. A null stationId is
        	// passed through String.valueOf as the text null, not as SQL NULL.
        	Cursor oCursor=activity.database.rawQuery("SELECT* FROM FAVOUR WHERE ID=?;", new String[]{String.valueOf(activity.stationId)});
        	System.out.println("COUNT : "+oCursor.getCount());
        	// Any matching row marks the station as a favourite. The tag remove is what
        	// FavouriteClickListener reads to decide the next toggle.
        	if (oCursor.getCount()>0)
        	{
        		activity.favButtonAlt.setImageResource(activity.removeIcon);
            	activity.favButtonAlt.setTag("remove");
            	oCursor.close();
            	if (activity.database.isOpen())
            		activity.database.close();
        	}
        	else
        	{
        		// Setting the tag to add here gives FavouriteClickListener a tag value to compare
        		// on this path.
        		activity.favButtonAlt.setImageResource(activity.addIcon);
            	activity.favButtonAlt.setTag("add");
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
        // The listeners are attached last, after the icon and tag have been settled.
        activity.favButtonAlt.setOnClickListener(new FavouriteClickListener(this));
        activity.contentView.setOnClickListener(new HidePlayerListener(this));

        return activity.contentView;
    }
}
