/*
 * Holds one row's title, subtitle and icon views for RecentAdapter, which stores it as that row
 * view's tag.
 */
package obdavia.nepalfmworld;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder
{
    TextView titleView;
    TextView subtitleView;
    ImageView iconView;
    final MainActivity activity;
    ViewHolder(MainActivity activity)
    {
    	this.activity = activity;
    }
}
