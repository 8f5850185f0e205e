// Stand-in for com.applovin.sdk.AppLovinSdkUtils of the AppLovin MAX SDK (not served): the size helper the app calls.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdkUtils {
    private AppLovinSdkUtils() {}

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
