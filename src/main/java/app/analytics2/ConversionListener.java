/*
 * Receives attribution and conversion results, which ConversionListenerAdapter forwards from
 * AppsFlyer.
 */
package app.analytics2;

import java.util.Map;

public interface ConversionListener {
    void onAppOpenAttribution(Map<String, String> data);
    void onAttributionFailure(String error);
    void onConversionDataFail(String error);
    void onConversionDataSuccess(Map<String, Object> conversionData);
}
