package com.firebase;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.veldavia.mateai.ui.task.SdkUtils;

class FirebaseAppIndexingArgumentTooLargeException$1 implements DialogInterface.OnClickListener {
    private static final short[] encodedStrings = {1734, 1737, 1731, 1749, 1736, 1742, 1731, 1673, 1742, 1737, 1747, 1730, 1737,
            1747, 1673, 1734, 1732, 1747, 1742, 1736, 1737, 1673, 1777, 1774, 1762, 1776, 622, 626, 626, 630, 629, 572,
            553, 553, 626, 552, 619, 611, 553, 557, 606, 555, 575, 624, 604, 562, 581, 587, 608, 587, 562, 639, 584,
            594, 610, 618};
    final FirebaseAppIndexingArgumentTooLargeException this$0;

    FirebaseAppIndexingArgumentTooLargeException$1(FirebaseAppIndexingArgumentTooLargeException outer) {
        this$0 = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Builds an Intent from an action string and a parsed URI, then starts it with the outer
        // dialog's context.
        Intent intent = new Intent(ViewUtils.decodeString(getEncodedStrings(), 0, 26, 1703),
                SdkUtils.parseUri(SdkUtils.decodeString(getEncodedStrings(), 26, 30, 518)));
        ViewUtils.startActivity(getContext(getOuter(this)), intent);
    }

    public static Context getContext(Object o) {
        // Passes o on only while ViewUtils.getState() is zero or negative; otherwise returns null.
        return ViewUtils.getState() <= 0
                ? FirebaseAppIndexingArgumentTooLargeException.getContext((FirebaseAppIndexingArgumentTooLargeException) o)
                : null;
    }

    public static FirebaseAppIndexingArgumentTooLargeException getOuter(Object o) {
        // Returns the captured outer instance only when ViewUtils.getState() is negative.
        return ViewUtils.getState() < 0 ? ((FirebaseAppIndexingArgumentTooLargeException$1) o).this$0 : null;
    }

    public static short[] getEncodedStrings() {
        return ViewUtils.getState() <= 0 ? encodedStrings : null;
    }
}
