package com.firebase;

import android.content.Context;
import android.content.DialogInterface;

import com.veldavia.mateai.ui.task.SdkUtils;

class FirebaseAppIndexingArgumentTooLargeException$2 implements DialogInterface.OnClickListener {
    private static final short[] encodedStrings = {1357, 1391, 1380, 1380, 1381, 1380, 1312, 1378, 1401, 1312, 1367, 1367, 1382,
            1368};
    final FirebaseAppIndexingArgumentTooLargeException this$0;

    FirebaseAppIndexingArgumentTooLargeException$2(FirebaseAppIndexingArgumentTooLargeException outer) {
        this$0 = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Commits an editor for the preferences file named by slice 0..14, opened in mode 0
        // (Context.MODE_PRIVATE).
        SdkUtils.commit(AppUtils.getPreferencesEditor(getContext(getOuter(this)),
                AppUtils.decode(getEncodedStrings(), 0, 14, 1280), 0));
    }

    public static short[] getEncodedStrings() {
        // Returns the table only when SdkUtils.getState() is zero or above.
        return SdkUtils.getState() >= 0 ? encodedStrings : null;
    }

    public static Context getContext(Object o) {
        return ViewUtils.getState() <= 0
                ? FirebaseAppIndexingArgumentTooLargeException.getContext((FirebaseAppIndexingArgumentTooLargeException) o)
                : null;
    }

    public static FirebaseAppIndexingArgumentTooLargeException getOuter(Object o) {
        // Returns the captured outer instance only when AppUtils.getState() is zero or above.
        return AppUtils.getState() >= 0 ? ((FirebaseAppIndexingArgumentTooLargeException$2) o).this$0
                : null;
    }
}
