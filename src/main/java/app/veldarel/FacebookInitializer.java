/*
 * Starts the Facebook Audience Network SDK and reports the result to the caller's AdLoadListener.
 * doInit logs and calls initSdk. initSdk turns on the SDK debugger when f0_2.w() is true, then
 * initializes with an InitListener. That listener reports success or failure along with the
 * getSdkVersion value.
 */
package app.veldarel;

import android.app.Application;

import androidx.activity.k_2;
import androidx.annotation.NonNull;

import com.android.billingclient.api.InitError;
import com.android.billingclient.api.f0_2;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.jalvator.ads.admanager.log.AdLog;

import ads.AdNetworkAdapter;
import ads.adapter.AbstractAdInitializer;
import adcallback.AdLoadListener;
import app.runtime.AppRuntime;

public final class FacebookInitializer extends AbstractAdInitializer {

    public static final int code = 0;

    @Override
    public int getSdkVersion() {
        // Every success or failure callback in InitListener carries this fixed 11.
        return 11;
    }

    @Override
    public void doInit(@NonNull AdLoadListener callback) {
        AdLog.d("b  initPlatform");
        initSdk(callback);
    }

    private void initSdk(@NonNull AdLoadListener callback) {
        Application application = AppRuntime.getInstance().getApplication();
        AdLog.d("b  initSdk");
        if (f0_2.w()) {
            AdSettings.turnOnSDKDebugger(application);
        }
        // The result arrives later through InitListener, not from this call.
        AudienceNetworkAds.buildInitSettings(application)
                .withInitListener(new InitListener(callback))
                .initialize();
    }

    @Override
    public Class<? extends AdNetworkAdapter> getTaskClass() {
        return FacebookAdNetwork.class;
    }

    /**
     * Being an inner class lets it call the outer getSdkVersion. It keeps the callback it was
     * built with for the single onInitialized event.
     */
    public final class InitListener implements AudienceNetworkAds.InitListener {

        public final AdLoadListener callback;

        public InitListener(AdLoadListener callback) {
            this.callback = callback;
        }

        @Override
        public void onInitialized(AudienceNetworkAds.InitResult initResult) {
            AdLog.d("b  onInitialized | " + initResult.getMessage());
            // Failure passes the SDK message. If a callback throws, the catch also calls
            // onInitFailure, so the listener can be notified twice.
            try {
                if (initResult.isSuccess()) {
                    callback.onInitSuccess(getSdkVersion());
                } else {
                    callback.onInitFailure(getSdkVersion(), InitError.of(initResult.getMessage()));
                }
            } catch (Throwable e) {
                AdLog.d("b  onInitialized 异常 | " + k_2.b(e));
                callback.onInitFailure(getSdkVersion(), InitError.of(initResult.getMessage()));
            }
        }
    }
}
