// Stand-in for Google Mobile Ads' AppOpenAd (the app only tests for the type; none is ever made).
package com.google.android.gms.ads.appopen;

public abstract class AppOpenAd {
}
