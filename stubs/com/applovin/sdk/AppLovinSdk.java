// Stand-in for com.applovin.sdk.AppLovinSdk of the AppLovin MAX SDK (not served): the SDK entry: initializeSdk reports initialised on the main thread (ads still never fill).
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {
    private static final AppLovinSdk INSTANCE = new AppLovinSdk();

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static AppLovinSdk getInstance(Context context) { return INSTANCE; }

    public static AppLovinSdk getInstance(AppLovinSdkSettings settings, Context context) { return INSTANCE; }

    public void setMediationProvider(String provider) {}

    public void initializeSdk(SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> { if (listener != null) listener.onSdkInitialized(new AppLovinSdkConfiguration()); });
    }
}
