/*
 * Stand-in for an ad request (ad services are not rebuilt here); it carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest
{
	/** Stand-in for the ad request builder: build() makes the request. */
	public static class Builder
	{
		public AdRequest build()
		{
			return new AdRequest();
		}
	}
}
