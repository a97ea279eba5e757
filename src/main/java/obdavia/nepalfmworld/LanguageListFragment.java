package obdavia.nepalfmworld;

import android.annotation.SuppressLint;

/**
 * Languages of the country's stations, by count.
 */
@SuppressLint("ValidFragment")
public class LanguageListFragment extends ColumnListFragment
{
	public LanguageListFragment(MainActivity activity)
	{
		super(activity, R.drawable.language_small);
	}
}
