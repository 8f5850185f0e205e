/*
 * Starts the Pangle SDK for the mediation layer and reports the result to an AdLoadListener. The
 * config carries the app id, the runtime's icon resource, texture-view rendering, single-process
 * mode and the userData JSON. getTaskClass links this initializer to PangleAdFactory.
 */
package ch;

import androidx.annotation.NonNull;

import com.android.billingclient.api.InitError;
import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.jalvator.ads.admanager.log.AdLog;

import ads.AdNetworkAdapter;
import ads.adapter.AbstractAdInitializer;
import ads.adapter.AbstractAdInitializer.InitCallback;
import adcallback.AdLoadListener;
import app.runtime.AppRuntime;

public final class PangleSdkInitializer extends AbstractAdInitializer {
    public final String appId;
    public String userData;

    public PangleSdkInitializer() {
        // userData is a JSON array of name/value objects, passed unchanged to
        // PAGConfig.setUserData.
        userData = "" +
                "[{\"name\":\"mediation\",\"value\":\"OptiMobi\"}" +
                ",{\"name\":\"adapter_version\",\"value\":\"1.23\"}" +
                "]";
        appId = "YOUR_PANGLE_APP_ID";
    }

    @Override
    public void doInit(@NonNull AdLoadListener listener) {
        AdLog.d("PangleAdPlatform", "init start");
        try {
            PAGSdk.init(AppRuntime.getInstance().getContext(), new PAGConfig.Builder()
                            .appId(appId)
                            .appIcon(AppRuntime.getInstance().iconResId)
                            .useTextureView(true)
                            .supportMultiProcess(false)
                            .setUserData(userData)
                            .build(),
                    new PAGSdk.PAGInitCallback() {
                @Override
                public void success() {
                    // Success and failure arrive through PAGSdk's callback. Both pass
                    // getSdkVersion()'s value 6 as the first argument, and a failure wraps the
                    // SDK's code and message in an InitError.
                    listener.onInitSuccess(getSdkVersion());
                }

                @Override
                public void fail(int i, String s) {
                    listener.onInitFailure(getSdkVersion(), new InitError(i, s));
                }
            });
            AdLog.e("PangleAdPlatform", "TtAd:onInitializationFinished");
        } catch (Throwable e) {
            // A throw from the init call itself is reported as a failure whose message starts with
            // that value; for example, message "x" becomes "6 init fail:x".
            e.printStackTrace();
            ((InitCallback) listener).onInitFailure(getSdkVersion(),
                    InitError.of(getSdkVersion() + " init fail:" + e.getMessage()) );
        }
    }

    @Override
    public int getSdkVersion() {
        return 6;
    }

    @Override
    public Class<? extends AdNetworkAdapter> getTaskClass() {
        return PangleAdFactory.class;
    }
}
