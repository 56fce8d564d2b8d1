// Stand-in for Google Mobile Ads' AdapterResponseInfo (never made: no ad loads here).
package com.google.android.gms.ads;

public abstract class AdapterResponseInfo {
    public abstract String getAdSourceName();
}
