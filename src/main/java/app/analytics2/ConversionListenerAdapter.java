/*
 * Bridges AppsFlyer's conversion callbacks to a ConversionListener, forwarding each of the four
 * callbacks with its arguments unchanged to the delegate given at construction.
 */
package app.analytics2;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;

public final class ConversionListenerAdapter implements AppsFlyerConversionListener {
    /**
     * Must be non-null, because every callback calls it without a check.
     */
    public final ConversionListener delegate;

    public ConversionListenerAdapter(ConversionListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onAppOpenAttribution(Map<String, String> map) {
        delegate.onAppOpenAttribution(map);
    }

    @Override
    public final void onAttributionFailure(String s) {
        delegate.onAttributionFailure(s);
    }

    @Override
    public final void onConversionDataFail(String s) {
        delegate.onConversionDataFail(s);
    }

    @Override
    public final void onConversionDataSuccess(Map<String, Object> map) {
        delegate.onConversionDataSuccess(map);
    }
}
