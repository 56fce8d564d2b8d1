// Stand-in for Play Core's AppUpdateInfo: always "no update available".
package com.google.android.play.core.appupdate;

public final class AppUpdateInfo {
    AppUpdateInfo() {
    }

    /** UpdateAvailability.UPDATE_NOT_AVAILABLE. */
    public int updateAvailability() {
        return 1;
    }

    /** InstallStatus.UNKNOWN. */
    public int installStatus() {
        return 0;
    }

    public int availableVersionCode() {
        return 0;
    }

    public int updatePriority() {
        return 0;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return false;
    }
}
