// Stand-in for Vungle's VunglePrivacySettings (com.vungle:vungle-ads, not served): there is no Vungle
// network here, so the consent flags go nowhere.
package com.vungle.ads;

public final class VunglePrivacySettings {
    public static void setCCPAStatus(boolean optedIn) {
    }

    public static void setGDPRStatus(boolean optedIn, String messageVersion) {
    }
}
