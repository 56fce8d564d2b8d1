// Stand-in for Google Mobile Ads' AdValue (paid events never happen here: no ad loads).
package com.google.android.gms.ads;

public abstract class AdValue {
    public @interface PrecisionType {
        int UNKNOWN = 0;
        int ESTIMATED = 1;
        int PUBLISHER_PROVIDED = 2;
        int PRECISE = 3;
    }

    /**
     * Google's getCurrencyCode() is missing here.
     */
    public abstract long getValueMicros();

    public abstract int getPrecisionType();
}
