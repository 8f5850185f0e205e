/*
 * Provider class named by PangleAdFactory. release and load do nothing, and getSdkVersion returns
 * the SDK's bidding token.
 */
package ch;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.jalvator.ads.ad.data.OptAdInfoInner;

import ads.AdProvider;
import ads.AdProviderCallback;

public final class PangleBiddingSdk extends AdProvider {

    @Override
    public void release() {
        // do nothing
    }

    @Override
    public void load(Context context, String payload, OptAdInfoInner adInfo,
            final AdProviderCallback callback) {
        // do nothing
    }

    @Override
    public String getSdkVersion(@NonNull Context context) {
        // The Context argument is ignored; the token comes straight from PAGSdk.getBiddingToken().
        return PAGSdk.getBiddingToken();
    }
}
