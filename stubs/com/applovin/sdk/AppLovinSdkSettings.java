// Stand-in for com.applovin.sdk.AppLovinSdkSettings of the AppLovin MAX SDK (not served): SDK settings.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdkSettings {
    public AppLovinSdkSettings(Context context) {}

    public void setMuted(boolean muted) {}
}
