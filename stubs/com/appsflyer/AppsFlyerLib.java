// Stand-in for com.appsflyer.AppsFlyerLib (AppsFlyer SDK, which no registry here serves). Only the
// members the app calls. Nothing is sent; start() reports that no conversion data came, through the
// listener given to init().
package com.appsflyer;

import android.content.Context;

import java.util.Map;

public final class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private AppsFlyerConversionListener conversionListener;

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setDebugLog(boolean enabled) {
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        conversionListener = listener;
        return this;
    }

    public void setCustomerUserId(String id) {
    }

    public void start(Context context) {
        AppsFlyerConversionListener listener = conversionListener;
        if (listener != null) {
            listener.onConversionDataFail("AppsFlyer stand-in: no attribution");
        }
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }
}
