/*
 * Stand-in for the ad banner view (ad services are not rebuilt here). It shows a plain banner of
 * the requested size once an ad request is made, and fetches nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView
{
	private AdSize size = AdSize.BANNER;

	public AdView(Context context)
	{
		super(context);
	}

	public void setAdSize(AdSize size)
	{
		this.size = size;
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	/** Loads the request: the stand-in shows its banner. */
	public void loadAd(AdRequest request)
	{
		float density = getResources().getDisplayMetrics().density;
		setMinimumWidth((int) (size.width * density));
		setMinimumHeight((int) (size.height * density));
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.parseColor("#FFF59D"));
		setTextColor(Color.BLACK);
		setText("Ad");
	}
}
