/*
 * Starts the InMobi SDK. doInit sets the SDK log level, builds a consent object marking GDPR
 * consent as available, and calls InMobiSdk.init with the app context and appId. The init callback
 * then becomes success or failure on the given AdLoadListener. getTaskClass links this initializer
 * to InMobiAdFactory, which supplies the format adapters.
 */
package ads.inmobi;

import adcallback.AdLoadListener;
import ads.AdNetworkAdapter;
import ads.adapter.AbstractAdInitializer;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.runtime.AppRuntime;

import com.android.billingclient.api.InitError;
import com.android.billingclient.api.f0_2;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.jalvator.ads.admanager.log.AdLog;

import org.json.JSONException;
import org.json.JSONObject;

public final class InMobiSdkAdapter extends AbstractAdInitializer {
    public static final int LOG_ID = 0;

    public String appId = "YOUR_INMOBI_ACCOUNT_ID";

    @Override
    public void doInit(@NonNull AdLoadListener listener) {
        // DEBUG logging is chosen only when f0_2.w() returns true; otherwise the SDK log level is
        // NONE.
        InMobiSdk.setLogLevel(f0_2.w() ? InMobiSdk.LogLevel.DEBUG : InMobiSdk.LogLevel.NONE);

        JSONObject consentObject = new JSONObject();
        try {
            consentObject.put("gdpr_consent_available", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The outcome is reported asynchronously from the callback; both branches pass 13, the
        // same value getSdkVersion returns, and failure adds the error message.
        InMobiSdk.init(AppRuntime.getInstance().getContext(), appId, consentObject, new SdkInitializationListener() {
            @Override
            public void onInitializationComplete(@Nullable Error error) {
                if (null == error) {
                    AdLog.d("a", "InMobi SDK Initialization Success");
                    listener.onInitSuccess(13);
                } else {
                    AdLog.e("a", new StringBuilder("InMobi SDK Initialization failed: ").append(error.getMessage()).toString());
                    listener.onInitFailure(13, InitError.of(error.getMessage()));
                }
            }
        });
    }

    @Override
    public int getSdkVersion() {
        return 13;
    }

    @Override
    public Class<? extends AdNetworkAdapter> getTaskClass() {
        return InMobiAdFactory.class;
    }
}
