// Stand-in for Google Mobile Ads (AdMob), InitializationStatus: the (empty) status MobileAds.initialize reports.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
