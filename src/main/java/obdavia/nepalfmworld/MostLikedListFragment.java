package obdavia.nepalfmworld;

import android.annotation.SuppressLint;

/**
 * Most Liked: the same station list, for a URL ordered by fm_fav_count.
 */
@SuppressLint("ValidFragment")
public class MostLikedListFragment extends PopularListFragment
{
	public MostLikedListFragment(MainActivity activity)
	{
		super(activity);
	}
}
