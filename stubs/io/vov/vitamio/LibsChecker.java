/*
 * Stand-in for Vitamio's LibsChecker. Vitamio is a media engine with native decoders, which is
 * not rebuilt here; this stand-in has no libraries to check, so the check passes.
 */
package io.vov.vitamio;

import android.app.Activity;

public class LibsChecker
{
	public static boolean checkVitamioLibs(Activity context)
	{
		return true;
	}
}
