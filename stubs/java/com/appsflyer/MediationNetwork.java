// Stand-in for AppsFlyer's MediationNetwork.
package com.appsflyer;

public enum MediationNetwork {
    /**
     * Only this value exists here; AppsFlyer lists many more networks.
     */
    GOOGLE_ADMOB
}
