/*
 * Stand-in for an ad request (ad services are not rebuilt here); it carries nothing.
 */
package com.google.android.gms.ads;

public class b_2
{
}
