package obdavia.nepalfmworld;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The stations the directory returns for the "url" argument, in its order, under the "title"
 * argument. A tap plays the station and records it in Recently Played.
 */
@SuppressLint("ValidFragment")
public class PopularListFragment extends Fragment
{
	final MainActivity activity;
	final List<StationItem> stations = new ArrayList<StationItem>();
	public PopularListFragment(MainActivity activity)
	{
		super();
		this.activity = activity;
	}
	/**
	 * Heads a list screen (fm_list) with the title and returns its list, on the theme's background.
	 */
	static ListView listOf(View view, String title, MainActivity activity)
	{
		((TextView) view.findViewById(R.id.txt)).setText(title);
		ListView list = (ListView) view.findViewById(R.id.fmlist_results);
		list.setBackgroundResource(activity.backgroundDrawable);
		return list;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fm_list, container, false);
		ListView list = listOf(view, getArguments().getString("title"), activity);
		stations.clear();
		JSONArray rows = new ServerRequest().fetchList(activity, getArguments().getString("url"));
		for (int i = 0; i < rows.length(); i++)
		{
			JSONObject row = rows.optJSONObject(i);
			stations.add(new StationItem(row.optString("fm_id"), row.optString("fm_name"), row.optString("fm_url"),
					row.optString("fm_speed"), row.optString("fm_city"), row.optString("fm_country"),
					row.optString("fm_listen_count"), row.optString("fm_fav_count")));
		}
		list.setAdapter(new RecentAdapter(activity.listFragment, stations, stations));
		return view;
	}
}
