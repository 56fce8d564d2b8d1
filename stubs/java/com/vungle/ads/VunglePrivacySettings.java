// Stand-in for Vungle's VunglePrivacySettings (com.vungle:vungle-ads, not served): there is no Vungle
// network here, so the consent flags are only kept, as the SDK would keep them for its requests.
package com.vungle.ads;

public final class VunglePrivacySettings {
    private static Boolean ccpaStatus;
    private static Boolean gdprStatus;

    public static void setCCPAStatus(boolean optedIn) {
        ccpaStatus = optedIn;
    }

    public static void setGDPRStatus(boolean optedIn, String messageVersion) {
        gdprStatus = optedIn;
    }

    /** The last CCPA flag set, or null before any. */
    public static Boolean getCCPAStatus() {
        return ccpaStatus;
    }

    /** The last GDPR flag set, or null before any. */
    public static Boolean getGDPRStatus() {
        return gdprStatus;
    }
}
