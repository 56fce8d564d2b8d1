// Stand-in for Play Core's AppUpdateManagerFactory (com.google.android.play:app-update, not served).
package com.google.android.play.core.appupdate;

import android.content.Context;

public final class AppUpdateManagerFactory {
    public static AppUpdateManager create(Context context) {
        // Context ignored, unlike Play Core's.
        return new AppUpdateManager();
    }
}
