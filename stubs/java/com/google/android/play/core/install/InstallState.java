// Stand-in for Play Core's InstallState (the stand-in never reports one: no update is installed).
package com.google.android.play.core.install;

public abstract class InstallState {
    public abstract int installStatus();

    public abstract long bytesDownloaded();

    public abstract long totalBytesToDownload();
}
