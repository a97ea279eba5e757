/*
 * Turns a submitted search into a new PopularListFragment that takes the place of the current list
 * fragment. The query becomes the title argument and, URL-encoded, the term of a search URL
 * filtered to Nepal. The fragment it replaces is pushed onto fragmentStack, and the new one
 * becomes currentFragment.
 */
package obdavia.nepalfmworld;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import java.net.URLEncoder;

class SearchQueryListener implements android.support.v7.widget.SearchView.OnQueryTextListener
{
	final MainActivity activity;
	SearchQueryListener(MainActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public boolean onQueryTextSubmit(String query)
	{
		activity.searchView.clearFocus();
		try
		{
			FragmentTransaction ft = activity.mainActivity.getSupportFragmentManager().beginTransaction();
			ft.setCustomAnimations(R.anim.abc_slide_in_top, R.anim.abc_slide_out_bottom);
			if (!activity.homeFragment.isHidden())
				ft.hide(activity.homeFragment);
			Log.i("Search", "NULL");
			PopularListFragment listFragment = new PopularListFragment(activity);
			Bundle bundle = new Bundle();
			bundle.putString("title", query);
			// URLEncoder with utf-8 turns spaces into plus signs and escapes reserved characters;
			// for example, hits fm becomes hits+fm.
			bundle.putString("url", "http://station-server.example/mobile/searchfmtext.php?column1=fm_country&value1="+URLEncoder.encode("Nepal", "utf-8")+"&term="+URLEncoder.encode(query, "utf-8"));
			listFragment.setArguments(bundle);
			ft.add(R.id.listLayout, listFragment);
			// listFragment was created just above, so it never equals currentFragment here, and
			// the previous fragment is always hidden and stacked.
			if (activity.currentFragment != listFragment)
			{
				Log.i("Search", "added to stack");
				ft.hide(activity.currentFragment);
				activity.fragmentStack.add(activity.currentFragment);
			}
			ft.show(listFragment);
			ft.commit();
			activity.currentFragment = listFragment;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	    // Returning false lets the SearchView also run its default submit action.
	    return false;
	}
	@Override
	public boolean onQueryTextChange(String query)
	{
		// Returning true marks each text change as handled, so typing alone does nothing.
		return true;
	}
}
