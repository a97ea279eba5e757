/*
 * Lists the favourite stations stored in the FAVOUR table of the app database. onCreateView puts
 * the list view on the activity and loads it. loadFavouriteList can run again later to refill
 * favouriteItems and swap in a new adapter, which needs the favouriteList that onCreateView sets.
 */
package obdavia.nepalfmworld;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * My Favourites: the FAVOUR rows, in the order they were added. A tap plays the station as a
 * Recently Played row does.
 */
@SuppressLint("ValidFragment")
public class FavouritesFragment extends Fragment
{
	final MainActivity activity;
	public FavouritesFragment(MainActivity activity)
	{
		super();
		this.activity = activity;
	}
	/**
	 * Rebuilds favouriteItems from FAVOUR and installs a fresh adapter on favouriteList.
	 */
	public void loadFavouriteList()
	{
		// Cleared before the query, so a failing query leaves an empty list instead of stale rows.
		activity.favouriteItems.clear();
		try
		{
			SQLiteDatabase database = activity.openOrCreateDatabase("fliptechfm3.db", Context.MODE_PRIVATE, null);
			Cursor cursor = database.rawQuery("SELECT ID, FMNAME, FMURL, FMSPEED, FMCITY, FMCOUNTRY FROM FAVOUR", null);
			// FAVOUR has no counts, so each item gets "0" for both.
			while (cursor.moveToNext())
				activity.favouriteItems.add(new StationItem(cursor.getString(0), cursor.getString(1), cursor.getString(2),
						cursor.getString(3), cursor.getString(4), cursor.getString(5), "0", "0"));
			cursor.close();
			database.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Runs even after an exception, so a missing table still shows an empty list.
		activity.favouriteList.setAdapter(new RecentAdapter(activity.listFragment, activity.favouriteItems, activity.favouriteItems));
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		activity.favouritesRootView = inflater.inflate(R.layout.fm_list, container, false);
		activity.favouriteList = PopularListFragment.listOf(activity.favouritesRootView, "My Favourites", activity);
		loadFavouriteList();
		return activity.favouritesRootView;
	}
}
