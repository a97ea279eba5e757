/*
 * Stand-in for the ad size (ad services are not rebuilt here): BANNER is the standard banner, 320x50 dp.
 */
package com.google.android.gms.ads;

public class AdSize
{
	public static final AdSize BANNER = new AdSize(320, 50);

	final int width;
	final int height;

	AdSize(int width, int height)
	{
		this.width = width;
		this.height = height;
	}
}
