/*
 * Starts the AppLovin SDK with MAX mediation and reports the outcome to an AdLoadListener, using
 * the same value 20 that getSdkVersion returns. getTaskClass links this initializer to
 * MaxAdFactory.
 */
package app.ads.max;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.billingclient.api.InitError;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;
import com.jalvator.ads.admanager.log.AdLog;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import ads.AdNetworkAdapter;
import ads.adapter.AbstractAdInitializer;
import adcallback.AdLoadListener;
import ad.config.AdConfigHolder;
import app.runtime.AppRuntime;

public final class SdkInitializer extends AbstractAdInitializer {
    public final String tag = SdkInitializer.class.getSimpleName();
    public Set<String> adUnitKeys = Collections.synchronizedSet(new HashSet<>());

    @Override
    public final void doInit(@NonNull AdLoadListener adLoadListener) {
        AdLog.d(this.tag, "init start");
        try {
            Context context = AppRuntime.getInstance().getContext();
            // The mediation provider is set on the default instance before the settings-based
            // instance is initialized.
            AppLovinSdk.getInstance(context).setMediationProvider("max");
            AppLovinSdkSettings appLovinSdkSettings = new AppLovinSdkSettings(context);
            // Sound turned off in the ad config means muted, so videoSound false gives
            // setMuted(true).
            appLovinSdkSettings.setMuted(!AdConfigHolder.getInstance().adConfig.videoSound);
            AppLovinSdk.getInstance(appLovinSdkSettings, context).initializeSdk(new AppLovinSdk.SdkInitializationListener() {
                @Override
                public final void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
                    // Success is reported from the SDK callback, so doInit returns before
                    // initialization completes.
                    adLoadListener.onInitSuccess(20);
                }
            });
        } catch (Throwable th2) {
            th2.printStackTrace();
            // Any throwable during setup is logged and reported as a failure. This path casts the
            // listener to InitListener, so the listener must be one.
            AdLog.d(this.tag, th2.getMessage());
            ((AbstractAdInitializer.InitListener) adLoadListener).onInitFailure(20, InitError.of("20 init fail:" + th2.getMessage()));
        }
    }

    @Override
    public final int getSdkVersion() {
        return 20;
    }

    @Override
    public final Class<? extends AdNetworkAdapter> getTaskClass() {
        return MaxAdFactory.class;
    }
}
