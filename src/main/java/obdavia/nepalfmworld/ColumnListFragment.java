/*
 * Shows one column's values with their station counts, and opens a station list for a tapped
 * value. onCreateView reads the column name from the "getcolumn" parameter of the "url" argument,
 * fetches the rows on the calling thread and fills values. Each row's tap calls showStations,
 * which builds a filtered station URL and pushes a PopularListFragment onto the activity's
 * fragmentStack. column and values are set in onCreateView and read by the adapter and
 * showStations, so those work only after it has run.
 */
package obdavia.nepalfmworld;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The values of one directory column (the "getcolumn" of the "url" argument) with their station
 * counts. A tap pushes the list of that value's stations in the country, as the drawer rows push
 * theirs, so back returns here.
 */
@SuppressLint("ValidFragment")
public class ColumnListFragment extends Fragment
{
	final MainActivity activity;
	/**
	 * Drawable shown on every row, fixed by the subclass.
	 */
	final int icon;
	final List<ItemPair> values = new ArrayList<ItemPair>();
	/**
	 * Key under which each row's value is read, and column2 of the station query; null until
	 * onCreateView runs.
	 */
	String column;
	public ColumnListFragment(MainActivity activity, int icon)
	{
		super();
		this.activity = activity;
		this.icon = icon;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fm_list, container, false);
		ListView list = PopularListFragment.listOf(view, getArguments().getString("title"), activity);
		column = Uri.parse(getArguments().getString("url")).getQueryParameter("getcolumn");
		// Cleared first because onCreateView runs again when the view is recreated, and the old
		// rows would otherwise be doubled.
		values.clear();
		// On failure fetchList toasts and returns an empty array, so the loop adds nothing and the
		// list shows no rows.
		JSONArray rows = new ServerRequest().fetchList(activity, getArguments().getString("url"));
		for (int i = 0; i < rows.length(); i++)
		{
			JSONObject row = rows.optJSONObject(i);
			values.add(new ItemPair(row.optString(column), row.optString("count")));
		}
		list.setAdapter(new ArrayAdapter<ItemPair>(activity, R.layout.fmdata, values)
		{
			@Override
			public View getView(final int position, View convertView, ViewGroup parent)
			{
				View row = activity.getLayoutInflater().inflate(R.layout.fmdata, null);
				ViewHolder holder = new ViewHolder(activity);
				holder.titleView = (TextView) row.findViewById(R.id.txtData);
				holder.subtitleView = (TextView) row.findViewById(R.id.txtData1);
				holder.iconView = (ImageView) row.findViewById(R.id.img);
				row.setTag(holder);
				row.setBackgroundResource(activity.backgroundDrawable);
				holder.titleView.setTextColor(Color.parseColor(activity.searchTextColor));
				holder.titleView.setText(values.get(position).key);
				holder.subtitleView.setTextColor(Color.parseColor(activity.accentTextColor));
				// The count is shown as the directory sends it, so a count of 1 reads "1
				// stations".
				holder.subtitleView.setText(values.get(position).value + " stations");
				holder.iconView.setImageResource(icon);
				row.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						showStations(values.get(position).key);
					}
				});
				return row;
			}
		});
		return view;
	}
	void showStations(String value)
	{
		PopularListFragment stationsFragment = new PopularListFragment(activity);
		Bundle stationsArguments = new Bundle();
		stationsArguments.putString("title", value);
		// For column fm_city and value Pokhara this gives the fixed listing URL plus
		// column1=fm_country, value1 from the "country" argument (or defaultCountry when it is
		// absent), column2=fm_city and value2=Pokhara; appendQueryParameter encodes each value.
		stationsArguments.putString("url", Uri.parse("http://radio-api.example/mobile/listalltext.php?orderby=fm_listen_count&orderin=DESC&start=0&count=100")
				.buildUpon().appendQueryParameter("column1", "fm_country")
				.appendQueryParameter("value1", getArguments().getString("country", activity.defaultCountry))
				.appendQueryParameter("column2", column).appendQueryParameter("value2", value).toString());
		stationsFragment.setArguments(stationsArguments);
		FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.abc_slide_in_top, R.anim.abc_slide_out_bottom);
		fragmentTransaction.add(R.id.listLayout, stationsFragment);
		// The current screen is hidden and pushed before currentFragment is reassigned below, so
		// back can pop it and show it again.
		fragmentTransaction.hide(activity.currentFragment);
		activity.fragmentStack.add(activity.currentFragment);
		fragmentTransaction.show(stationsFragment);
		fragmentTransaction.commit();
		activity.currentFragment = stationsFragment;
	}
}
