// Stand-in for Google's Mobile Ads SDK (not served here): the banner sizes MainActivity picks from.
package com.google.android.gms.ads;

public class AdSize {

	public static final AdSize SMART_BANNER = new AdSize();
	public static final AdSize LARGE_BANNER = new AdSize();
	public static final AdSize MEDIUM_RECTANGLE = new AdSize();
}
