/*
 * Load callback for the bidded app-open path. A loaded ad is stored in the owning adapter before
 * notifyLoaded, and an error is forwarded as a load failure with fixed code -1001 plus the SDK's
 * code and message.
 */
package ch;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;

public final class PangleAppOpenLoadListener implements PAGAppOpenAdLoadListener {
    public final PangleAppOpenAdapter owner;

    public PangleAppOpenLoadListener(PangleAppOpenAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(PAGAppOpenAd ad) {
        owner.appOpenAd = ad;
        owner.notifyLoaded();
    }

    @Override
    public void onError(int code, String message) {
        owner.notifyLoadFailed(-1001, code, message);
    }
}
