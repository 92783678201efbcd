// Stand-in for Google's Mobile Ads SDK (not served here): what initialization reports.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
