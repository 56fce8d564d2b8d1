// Stand-in for AppsFlyer's AFAdRevenueData (the stand-in's logAdRevenue sends it nowhere).
package com.appsflyer;

public final class AFAdRevenueData {
    /**
     * Every argument is dropped and nothing is kept.
     */
    public AFAdRevenueData(String monetizationNetwork, MediationNetwork mediationNetwork, String currencyIso4217Code,
            double revenue) {
    }
}
