package obdavia.nepalfmworld;

import android.annotation.SuppressLint;

/**
 * Genres of the country's stations, by count.
 */
@SuppressLint("ValidFragment")
public class GenreListFragment extends ColumnListFragment
{
	public GenreListFragment(MainActivity activity)
	{
		super(activity, R.drawable.genres_small);
	}
}
