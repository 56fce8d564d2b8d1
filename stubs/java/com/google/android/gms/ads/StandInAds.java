// Part of the Google Mobile Ads stand-in (play-services-ads is not served): how every load ends.
// There is no ad network here, so each load reports "no fill" on the main thread, at once.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class StandInAds {
    private StandInAds() {
    }

    public static void failLoad(Runnable reportFailure) {
        new Handler(Looper.getMainLooper()).post(reportFailure);
    }

    public static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad config.", "com.google.android.gms.ads");
    }
}
