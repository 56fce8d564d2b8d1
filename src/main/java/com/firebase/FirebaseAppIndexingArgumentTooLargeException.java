package com.firebase;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.veldavia.mateai.ui.task.DialogUtils;
import com.veldavia.mateai.ui.task.SdkUtils;

/**
 * Shows a one-time styled AlertDialog. A flag in SharedPreferences records that it has been
 * displayed.
 */
public class FirebaseAppIndexingArgumentTooLargeException {
    private static final short[] encodedStrings = {1806, 1795, 1803, 1798, 1797, 1805, 1838, 1795, 1817, 1818, 1798, 1803, 1811,
            1807, 1806, 1474, 1519, 1511, 1514, 1513, 1505, 1494, 1524, 1507, 1504, 1507, 1524, 1507, 1512, 1509, 1507,
            638, 627, 635, 630, 629, 637, 606, 627, 617, 618, 630, 635, 611, 639, 638, 2493, 2520, 2520, 2520, 2520,
            2520, 2520, 2520, 2520, 2862, 2891, 2891, 2879, 2877, 2879, 2877, 2879, 2877, 1080, 1050, 1041, 1041, 1040,
            1041, 1109, 1047, 1036, 1109, 1058, 1058, 1043, 1069, 1113, 1109, 1087, 1050, 1052, 1051, 1109, 1080, 1036,
            1109, 1057, 1040, 1049, 1040, 1042, 1031, 1044, 1048, 1109, 1043, 1050, 1031, 1109, 1048, 1050, 1031, 1040,
            1109, 1080, 1050, 1041, 1030, 1109, 1044, 1051, 1041, 1109, 1056, 1029, 1041, 1044, 1025, 1040, 1030, 1108,
            1010, 995, 1002, 995, 993, 1012, 999, 1003, 947, 946, 941, 952, 924, 911, 911, 902, 910, 1018, 1022, 1265,
            1172, 1172, 1172, 1172, 1250, 1250, 1250, 1258, 2666, 2575, 2575, 2575, 2575, 2575, 2575, 2575, 2575, 2592,
            2629, 2629, 2629, 2629, 2629, 2629, 2629, 2629, 1618, 1631, 1622, 1601, 1607, 1639, 1626, 1607, 1631, 1622,
            2787, 2798, 1404, 1395, 1401, 1391, 1394, 1396, 1401, 2457, 2449, 2439, 2439, 2453, 2451, 2449, 2314, 2311,
            681, 678, 684, 698, 679, 673, 684, 2926, 2919, 2918, 2940, 2854, 2940, 2940, 2926, 2645, 2648, 2640, 2653,
            2654, 2646, 2677, 2648, 2626, 2625, 2653, 2640, 2632, 2644, 2645};
    /**
     * Each string is read from encodedStrings by start offset, length and key. Slices follow each
     * other, e.g. 0+15 ends at 15, where the next slice (15, 16) starts.
     */
    private static final String PREF_DIALOG_DISPLAYED = AppUtils.decode(getEncodedStrings(), 0, 15, 1898);
    private Context context;

    public FirebaseAppIndexingArgumentTooLargeException(Context context) {
        this.context = context;
    }

    public void showDialog() {
        SharedPreferences preferences = AppUtils.getSharedPreferences(getContext(this), ViewUtils.decodeString(getEncodedStrings(), 15, 16, 1414), 0);
        // The dialog is built only while the stored flag is false. A missing key counts as false.
        if (!DialogUtils.getBoolean(preferences, AppUtils.decode(getEncodedStrings(), 31, 15, 538), false)) {
            AlertDialog.Builder builder;
            // On API 21 and above the builder uses the light device-default dialog theme. Below
            // that it uses the context's default theme.
            if (SdkUtils.getSdkInt() >= 21) {
                builder = new AlertDialog.Builder(getContext(this), android.R.style.Theme_DeviceDefault_Light_Dialog);
            } else {
                builder = new AlertDialog.Builder(getContext(this));
            }

            int strokeColor = SdkUtils.parseColor(DialogUtils.decodeString(getEncodedStrings(), 46, 9, 2462));
            GradientDrawable background = new GradientDrawable();
            DialogUtils.setStroke(background, 2, strokeColor);
            DialogUtils.setCornerRadius(background, 40.0F);
            ViewUtils.setFillColor(background, SdkUtils.parseColor(SdkUtils.decodeString(getEncodedStrings(), 55, 9, 2829)));
            builder = ViewUtils.setIcon(builder, DialogUtils.getIconResource());
            builder = ViewUtils.setTitle(builder, DialogUtils.decodeString(getEncodedStrings(), 64, 59, 1141));
            builder = AppUtils.setPositiveButton(builder, AppUtils.decode(getEncodedStrings(), 123, 8, 934), new FirebaseAppIndexingArgumentTooLargeException$1(this));
            builder = DialogUtils.setNegativeButton(builder, AppUtils.decode(getEncodedStrings(), 131, 4, 1021), new FirebaseAppIndexingArgumentTooLargeException$2(this));
            AlertDialog dialog = AppUtils.create(builder);
            // Back and outside touches cannot dismiss the dialog, so only the two buttons close
            // it.
            DialogUtils.setCancelable(dialog, false);
            AppUtils.show(dialog);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // The window's current gravity is copied so that the only intended change is the
            // width.
            AppUtils.setWindowGravity(params, AppUtils.getGravity(DialogUtils.getWindow(dialog)));
            // LayoutParams width is in pixels, not dp.
            params.width = 560;
            ViewUtils.setWindowAttributes(DialogUtils.getWindow(dialog), params);
            // -1 is DialogInterface.BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE. The buttons are
            // fetched after show().
            Button positiveButton = DialogUtils.getButton(dialog, -1);
            Button negativeButton = DialogUtils.getButton(dialog, -2);
            DialogUtils.setTextColor(positiveButton, SdkUtils.parseColor(DialogUtils.decodeString(getEncodedStrings(), 135, 7, 959)));
            DialogUtils.setTextColor(negativeButton, SdkUtils.parseColor(AppUtils.decode(getEncodedStrings(), 142, 9, 1234)));
            SdkUtils.setBackground(DialogUtils.getWindow(dialog), background);
            // 17 is Gravity.CENTER (CENTER_VERTICAL 16 | CENTER_HORIZONTAL 1).
            SdkUtils.setGravity(DialogUtils.getWindow(dialog), 17);
            int firstTextColor = SdkUtils.parseColor(DialogUtils.decodeString(getEncodedStrings(), 151, 9, 2633));
            int secondTextColor = SdkUtils.parseColor(DialogUtils.decodeString(getEncodedStrings(), 160, 9, 2563));
            // Looks up the dialog's text views by resource name, type and package
            TextView firstTextView = (TextView) SdkUtils.findViewById(dialog, AppUtils.getIdentifier(SdkUtils.getResources(getContext(this)), DialogUtils.decodeString(getEncodedStrings(), 169, 10, 1587), AppUtils.decode(getEncodedStrings(), 179, 2, 2698), SdkUtils.decodeString(getEncodedStrings(), 181, 7, 1309)));
            // Null when the resource lookup finds no matching view, so color and gravity are only
            // set when the view exists.
            if (firstTextView != null) {
                SdkUtils.setTextColor(firstTextView, firstTextColor);
                DialogUtils.setGravity(firstTextView, 17);
            }

            TextView secondTextView = (TextView) SdkUtils.findViewById(dialog, AppUtils.getIdentifier(SdkUtils.getResources(getContext(this)), DialogUtils.decodeString(getEncodedStrings(), 188, 7, 2548), DialogUtils.decodeString(getEncodedStrings(), 195, 2, 2403), DialogUtils.decodeString(getEncodedStrings(), 197, 7, 712)));
            if (secondTextView != null) {
                SdkUtils.setTextColor(secondTextView, secondTextColor);
                DialogUtils.setGravity(secondTextView, 17);
            }

            Typeface typeface = AppUtils.createTypeface(SdkUtils.getAssets(getContext(this)), ViewUtils.decodeString(getEncodedStrings(), 204, 8, 2824));
            DialogUtils.setTypeface(positiveButton, typeface);
            DialogUtils.setTypeface(negativeButton, typeface);
            if (secondTextView != null) {
                AppUtils.setTypeface(secondTextView, typeface);
            }
            if (firstTextView != null) {
                AppUtils.setTypeface(firstTextView, typeface);
            }
            // Stores true once the dialog has been shown, whichever button is pressed later.
            AppUtils.commit(DialogUtils.putBoolean(ViewUtils.edit(preferences), AppUtils.decode(getEncodedStrings(), 212, 15, 2609), true));
        }
    }

    public static Context getContext(Object o) {
        // Returns null when SdkUtils.getState() is negative; otherwise it casts o and reads its
        // context.
        return SdkUtils.getState() >= 0 ? ((FirebaseAppIndexingArgumentTooLargeException) o).context : null;
    }

    // Returns the encoded string table consumed by the decode helpers
    public static short[] getEncodedStrings() {
        // Returns null unless AppUtils.getState() is positive.
        return AppUtils.getState() > 0 ? encodedStrings : null;
    }
}
