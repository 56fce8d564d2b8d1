// Stand-in for Google Mobile Ads' ResponseInfo (no ad ever loads here, so none is ever made).
package com.google.android.gms.ads;

public abstract class ResponseInfo {
    public abstract AdapterResponseInfo getLoadedAdapterResponseInfo();
}
