/*
 * Stand-in for the ad size (ad services are not rebuilt here): g is the standard banner, 320x50 dp.
 */
package com.google.android.gms.ads;

public class e_2
{
	public static final e_2 g = new e_2(320, 50);

	final int width;
	final int height;

	e_2(int width, int height)
	{
		this.width = width;
		this.height = height;
	}
}
