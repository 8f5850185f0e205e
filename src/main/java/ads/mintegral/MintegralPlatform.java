/*
 * Initialises the Mintegral SDK for platform id 14 and keeps the shared record of ad ids whose
 * splash loads have succeeded. doInit posts the SDK setup to the main handler and reports the
 * outcome to the listener under id 14. The splash load listener writes to the loaded-id set, and
 * MintegralSplashAd reads and clears it to refuse a second load of an id that is still held.
 */
package ads.mintegral;

import android.content.Context;

import androidx.annotation.NonNull;

import adcallback.AdLoadListener;

import ads.AdNetworkAdapter;
import ads.adapter.AbstractAdInitializer;

import app.runtime.AppRuntime;
import app.threading2.MainThreadHelper;

import com.android.billingclient.api.InitError;
import com.android.billingclient.api.f0_2;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class MintegralPlatform extends AbstractAdInitializer {
    public String appId = "";
    public String appKey = "";
    /**
     * synchronizedSet makes each add, contains and remove call atomic. A duplicate add keeps a
     * single entry, and removing an absent id does nothing.
     */
    public Set<String> loadedAdIds = Collections.synchronizedSet(new HashSet<>());

    public MintegralPlatform() {
        this.appId = "YOUR_MINTEGRAL_APP_ID";
        this.appKey = "YOUR_MINTEGRAL_APP_KEY";
    }

    /**
     * Returns before the SDK is set up; the listener hears success or failure only when the posted
     * runnable runs. Any exception from the SDK calls becomes onInitFailure with its message, and
     * success is reported as soon as init returns.
     */
    @Override
    public void doInit(@NonNull final AdLoadListener adLoadListener) {
        f0_2.w();
        final Context context = AppRuntime.getInstance().getContext();
        // the SDK is initialised on the main thread
        MainThreadHelper.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    MBridgeSDK mBSDK = MBridgeSDKFactory.getMBridgeSDK();
                    Map<String, String> mBConfigurationMap = mBSDK.getMBConfigurationMap(MintegralPlatform.this.appId, MintegralPlatform.this.appKey);
                    mBSDK.setConsentStatus(context, 1);
                    mBSDK.setUserPrivateInfoType(context, "authority_all_info", 1);
                    mBSDK.init(mBConfigurationMap, context);
                    adLoadListener.onInitSuccess(14);
                } catch (Exception e) {
                    adLoadListener.onInitFailure(14, InitError.of("14 init fail:" + e.getMessage()));
                }
            }
        });
    }

    @Override
    public int getSdkVersion() {
        return 14;
    }

    @Override
    public Class<? extends AdNetworkAdapter> getTaskClass() {
        return MintegralAdapter.class;
    }

    public void addLoadedAd(String str) {
        this.loadedAdIds.add(str);
    }

    public boolean isAdLoaded(String str) {
        return this.loadedAdIds.contains(str);
    }

    public void removeLoadedAd(String str) {
        this.loadedAdIds.remove(str);
    }
}
