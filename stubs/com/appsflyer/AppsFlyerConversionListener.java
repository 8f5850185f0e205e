// Stand-in for com.appsflyer.AppsFlyerConversionListener (AppsFlyer SDK, which no registry here
// serves). Only the members the app calls.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map<String, Object> conversionData);

    void onConversionDataFail(String error);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String error);
}
