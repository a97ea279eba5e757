/*
 * Supplies rows for the Recently Played list, reading each station field from the StationItem list
 * and building a fresh row view on every getView call. RecentListFragment creates it with a
 * placeholder list for the superclass. Each row gets its own RecentItemClickListener bound to its
 * position, which plays that station when tapped.
 */
package obdavia.nepalfmworld;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Draws station rows from the stations list it is given (recentItems for Recently Played). The
 * superclass list may hold only placeholders, so count and item lookups read stations instead.
 */
class RecentAdapter extends ArrayAdapter
{
	/**
	 * holder is replaced on each getView call, so it only refers to the row built most recently.
	 */
	ViewHolder holder;
	final RecentListFragment fragment;
	final List stations;
	public RecentAdapter(final RecentListFragment fragment, List values, List stations)
    {
        // The single-choice layout passed to the superclass is not inflated by getView below,
        // which uses R.layout.fmdata.
        super(fragment.activity.mainActivity, android.R.layout.simple_list_item_single_choice, values);
        this.fragment = fragment;
        this.stations = stations;
    }
    public String getNameAt(int position)
    {
    	// Position must lie within stations; the placeholder list is never consulted.
    	return ((StationItem)stations.get(position)).name;
    }

    @Override
    public int getCount()
    {
        return stations.size();
    }

    @Override
    public Object getItem(int position)
    {
    	// getItem returns the station name String, not a StationItem.
    	return getNameAt(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Row ids are plain positions, so they change whenever recentItems is rebuilt in a
        // different order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // convertView is not reused: each call inflates a new fmdata row.
        View view = fragment.activity.mainActivity.getLayoutInflater().inflate(R.layout.fmdata, null);

        holder = new ViewHolder(fragment.activity);
        holder.titleView = (TextView) view.findViewById(R.id.txtData);
        // Color.parseColor throws IllegalArgumentException on text it cannot parse, so
        // searchTextColor and accentTextColor must hold colour strings such as #RRGGBB.
        holder.titleView.setTextColor(Color.parseColor(fragment.activity.searchTextColor));
        view.setTag(holder);
        
        view.setBackgroundResource(fragment.activity.backgroundDrawable);
        holder.titleView.setText(((StationItem)stations.get(position)).name);
        holder.subtitleView = (TextView) view.findViewById(R.id.txtData1);
        holder.subtitleView.setTextColor(Color.parseColor(fragment.activity.accentTextColor));
        // Speed gets a K suffix; for example, 64 is shown as 64K.
        holder.subtitleView.setText(((StationItem)stations.get(position)).speed+"K");
        

        TextView countryText = (TextView) view.findViewById(R.id.txtCountry);
        countryText.setTextColor(Color.parseColor(fragment.activity.searchTextColor));
        TextView cityText = (TextView) view.findViewById(R.id.txtCity);
        cityText.setTextColor(Color.parseColor(fragment.activity.accentTextColor));
        countryText.setText(((StationItem)stations.get(position)).country);
        cityText.setText(((StationItem)stations.get(position)).city);
        holder.iconView = (ImageView) view.findViewById(R.id.img);
    	holder.iconView.setImageResource(R.drawable.recent_small);

        // The listener keeps this position but reads stations only when clicked, so after a
        // rebuild it picks whatever station is then at that index.
        view.setOnClickListener(new RecentItemClickListener(this, position));
        return view;
    }
 }
