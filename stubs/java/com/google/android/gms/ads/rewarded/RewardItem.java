// Stand-in for Google Mobile Ads' RewardItem (no reward is ever earned here: no ad loads).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
