package obdavia.nepalfmworld;

import android.annotation.SuppressLint;

/**
 * Locations: the directory's cities for the "country" argument.
 */
@SuppressLint("ValidFragment")
public class CityListFragment extends ColumnListFragment
{
	public CityListFragment(MainActivity activity)
	{
		super(activity, R.drawable.world_small);
	}
}
