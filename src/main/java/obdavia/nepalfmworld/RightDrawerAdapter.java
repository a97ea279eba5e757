/*
 * Builds the rows of the right drawer the same way the left drawer adapter does. Count and items
 * come from activity.rightMenuTitles, and the icon and listener are chosen by exact title. Unlike
 * the left drawer, every row keeps backgroundDrawable and searchTextColor, with no alternating
 * shade. Each listener receives this adapter and closes rightDrawerList before acting.
 */
package obdavia.nepalfmworld;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

class RightDrawerAdapter extends ArrayAdapter {
    final MainActivity activity;
    /**
     * This is overwritten in each getView call; rows keep their own holder through setTag.
     */
    ViewHolder holder;

    public RightDrawerAdapter(MainActivity activity, List items) {
        super(activity.mainActivity, android.R.layout.simple_list_item_single_choice, items);
        this.activity = activity;
    }

    public String getItemName(int position) {
        return activity.rightMenuTitles.get(position);
    }

    @Override
    public int getCount() {
        return activity.rightMenuTitles.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemName(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id matches the same title only while rightMenuTitles
        // keeps its order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        // A new row is inflated on every call and convertView is ignored, so a recycled row never
        // carries an old listener.
        rowView = activity.mainActivity.getLayoutInflater().inflate(R.layout.data_right_drawer, null);
        holder = new ViewHolder(activity);
        holder.titleView = (TextView) rowView.findViewById(R.id.txtData);
        // searchTextColor must parse with Color.parseColor, or this throws
        // IllegalArgumentException.
        holder.titleView.setTextColor(Color.parseColor(activity.searchTextColor));
        holder.iconView = (ImageView) rowView.findViewById(R.id.img);
        rowView.setTag(holder);
        rowView.setBackgroundResource(activity.backgroundDrawable);
        holder.titleView.setText(activity.rightMenuTitles.get(position));
        // Titles are matched exactly. An unmatched title gets no icon from this code and no click
        // listener.
        if (activity.rightMenuTitles.get(position).equals("Exit")) {
            holder.iconView.setImageResource(R.drawable.exit_small);
            rowView.setOnClickListener(new ExitClickListener(this));
        } else if (activity.rightMenuTitles.get(position).equals("Sleep Timer")) {
            holder.iconView.setImageResource(R.drawable.sleep_small);
            rowView.setOnClickListener(new SleepTimerClickListener(this));
        } else if (activity.rightMenuTitles.get(position).equals("Share")) {
            holder.iconView.setImageResource(R.drawable.share_small);
            rowView.setOnClickListener(new ShareClickListener(this));
        } else if (activity.rightMenuTitles.get(position).equals("Volume")) {
            holder.iconView.setImageResource(R.drawable.volume_small);
            rowView.setOnClickListener(new VolumeClickListener(this));
        } else if (activity.rightMenuTitles.get(position).equals("Alarm")) {
            holder.iconView.setImageResource(R.drawable.alarm_small);
            rowView.setOnClickListener(new AlarmClickListener(this));
        } else if (activity.rightMenuTitles.get(position).equals("Themes")) {
            // Themes reuses popular_small, and Station Request and Feedback below both reuse
            // recent_small.
            holder.iconView.setImageResource(R.drawable.popular_small);
            rowView.setOnClickListener(new ThemeClickListener(this));
        } else if (activity.rightMenuTitles.get(position).equals("Station Request")){
            holder.iconView.setImageResource(R.drawable.recent_small);
            rowView.setOnClickListener(new StationRequestClickListener(this));
        } else if (activity.rightMenuTitles.get(position).equals("Feedback")) {
            holder.iconView.setImageResource(R.drawable.recent_small);
            rowView.setOnClickListener(new FeedbackClickListener(this));
        }
        return rowView;
    }
}
