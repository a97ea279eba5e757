/*
 * Builds the rows of the left navigation drawer. Row count and item lookup come from
 * activity.leftMenuTitles rather than from the list handed to the superclass. Each row is inflated
 * fresh, coloured from the activity's theme fields, then given an icon and a click listener chosen
 * by its exact title. The listeners receive this adapter and reach the activity's drawer,
 * fragments and fragmentStack through its activity field.
 */
package obdavia.nepalfmworld;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

class LeftDrawerAdapter extends ArrayAdapter {
    final MainActivity activity;
    /**
     * This is reassigned on every getView call, so it refers only to the most recently built row.
     * Each row keeps its own holder through setTag.
     */
    ViewHolder holder;

    public LeftDrawerAdapter(MainActivity activity, List items) {
        super(activity.mainActivity, android.R.layout.simple_list_item_single_choice, items);
        this.activity = activity;
    }

    public String getItemName(int position) {
        // A position outside leftMenuTitles makes List.get throw IndexOutOfBoundsException.
        return activity.leftMenuTitles.get(position);
    }

    @Override
    public int getCount() {
        return activity.leftMenuTitles.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemName(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        // convertView is ignored and a new row is inflated on each call, so no background, colour
        // or listener from an earlier row carries over.
        rowView = activity.mainActivity.getLayoutInflater().inflate(R.layout.data_left_drawer, null);
        holder = new ViewHolder(activity);
        holder.titleView = (TextView) rowView.findViewById(R.id.txtData);
        // searchTextColor must be in a form Color.parseColor accepts, such as #RRGGBB. Any other
        // string throws IllegalArgumentException.
        holder.titleView.setTextColor(Color.parseColor(activity.searchTextColor));
        holder.iconView = (ImageView) rowView.findViewById(R.id.img);
        rowView.setTag(holder);
        rowView.setBackgroundResource(activity.backgroundDrawable);
        holder.titleView.setText(activity.leftMenuTitles.get(position));
        // Even rows get a darker background; the white theme then needs white text
        if (position % 2 == 0) {
            // Positions 0, 2 and 4 get black_180 in place of backgroundDrawable, while 1 and 3
            // keep it. contains matches any themeName that holds "white".
            rowView.setBackgroundResource(R.drawable.black_180);
            if (activity.themeName.contains("white"))
                holder.titleView.setTextColor(Color.parseColor("#FFFFFF"));
        }
        // Titles are compared exactly. A title with no matching branch keeps the layout's own
        // image and gets no click listener.
        if (activity.leftMenuTitles.get(position).equals("Recently Played")) {
            holder.iconView.setImageResource(R.drawable.recent_small);
            rowView.setOnClickListener(new RecentlyPlayedClickListener(this));
        } else if (activity.leftMenuTitles.get(position).equals("Now Playing")) {
            holder.iconView.setImageResource(R.drawable.now_playing_small);
            rowView.setOnClickListener(new NowPlayingClickListener(this));
        } else if (activity.leftMenuTitles.get(position).equals("My Favourites")) {
            holder.iconView.setImageResource(R.drawable.favourite_small);
            rowView.setOnClickListener(new FavouritesClickListener(this));
        } else if (activity.leftMenuTitles.get(position).equals("Most Popular")) {
            holder.iconView.setImageResource(R.drawable.popular_small);
            rowView.setOnClickListener(new PopularClickListener(this));
        } else if (activity.leftMenuTitles.get(position).equals("Most Liked")) {
            holder.iconView.setImageResource(R.drawable.liked_small);
            rowView.setOnClickListener(new MostLikedClickListener(this));
        } else if (activity.leftMenuTitles.get(position).equals("Locations")) {
            holder.iconView.setImageResource(R.drawable.world_small);
            // The Locations row opens the city list.
            rowView.setOnClickListener(new CityClickListener(this));
        } else if (activity.leftMenuTitles.get(position).equals("Languages")) {
            holder.iconView.setImageResource(R.drawable.language_small);
            rowView.setOnClickListener(new LanguageClickListener(this));
        } else if (activity.leftMenuTitles.get(position).equals("Genres")) {
            holder.iconView.setImageResource(R.drawable.genres_small);
            rowView.setOnClickListener(new GenreClickListener(this));
        }

        return rowView;
    }
}
