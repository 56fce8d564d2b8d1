// Stand-in for the AppsFlyer SDK's AppsFlyerLib (com.appsflyer:af-android-sdk; the served version
// lacks the members used): there is no attribution server here, so tracking goes nowhere and the
// conversion listener hears, after start, that no conversion data came.
package com.appsflyer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    private AppsFlyerConversionListener conversionListener;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    /**
     * The dev key and context are ignored; only the listener is kept, for start to call.
     */
    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener conversionListener, Context context) {
        this.conversionListener = conversionListener;
        return this;
    }

    public void start(Context context) {
        AppsFlyerConversionListener listener = conversionListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> listener.onConversionDataFail("No attribution server (AppsFlyer stand-in)."));
        }
    }

    public void logAdRevenue(AFAdRevenueData adRevenueData, Map<String, Object> additionalParameters) {
    }
}
