/*
 * Declares read-only settings for a recognizer, each getter kept for the SDK, plus seven state
 * constants numbered 1 to 7 from INITIAL through CLOSED.
 */
package text;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.Executor;

public interface TextRecognizerOptions {

    /**
     * Class retention keeps this marker in compiled classes but not visible through runtime
     * reflection; it tags the int from getDetectorMode.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface DetectorMode {
    }

    public static final int STATE_INITIAL = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_READY = 3;
    public static final int STATE_RUNNING = 4;
    public static final int STATE_PAUSED = 5;
    public static final int STATE_STOPPED = 6;
    public static final int STATE_CLOSED = 7;

    @KeepForSdk
    public boolean isEnabled();

    @KeepForSdk
    public int getMaxResults();

    /**
     * May return null, unlike the String getters, which are marked non-null.
     */
    @Nullable
    @KeepForSdk
    public Executor getExecutor();

    @NonNull
    @KeepForSdk
    public String getCacheDirectory();

    @NonNull
    @KeepForSdk
    public String getVersion();

    @KeepForSdk
    @DetectorMode
    public int getDetectorMode();

    @NonNull
    @KeepForSdk
    public String getDisplayName();

    @NonNull
    @KeepForSdk
    public String getLanguageTag();

    @NonNull
    @KeepForSdk
    public String getModelName();

}
