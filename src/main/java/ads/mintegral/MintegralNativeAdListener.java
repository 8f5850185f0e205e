/*
 * Forwards Mintegral native ad callbacks to a NativeAdapter. A load stores the returned campaigns
 * on the adapter and then reports loaded, and an impression reports both shown and impression.
 * Load errors and clicks are passed through, and frame loads are only logged.
 */
package ads.mintegral;

import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.out.NativeListener;
import com.jalvator.ads.admanager.log.AdLog;

import java.util.List;

public final class MintegralNativeAdListener implements NativeListener.NativeAdListener {

    public final NativeAdapter adapter;

    public MintegralNativeAdListener(NativeAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 原生广告加载完成回调
     */
    @Override
    public void onAdLoaded(List<Campaign> campaigns, int adType) {
        AdLog.d(adapter.tag, "onAdLoaded");
        // campaigns is assigned first, so anything reached from notifyLoaded sees the new list.
        adapter.campaigns = campaigns;
        adapter.notifyLoaded();
    }

    /**
     * 原生广告展示回调
     */
    @Override
    public void onLoggingImpression(int adSourceType) {
        AdLog.d(adapter.tag, "onLoggingImpression: " + adSourceType);
        adapter.notifyShown();
        adapter.notifyImpression();
    }

    /**
     * 原生广告加载失败回调
     */
    @Override
    public void onAdLoadError(String message) {
        AdLog.d(adapter.tag, "onAdLoadError:" + message);
        // Load errors use code -1001 with secondary code -1, the same codes InterstitialListener
        // uses for load failures.
        adapter.notifyLoadFailed(-1001, -1, message);
    }

    /**
     * 原生广告点击回调
     */
    @Override
    public void onAdClick(Campaign campaign) {
        AdLog.d(adapter.tag, "onAdClick");
        adapter.notifyClicked();
    }

    @Override
    public void onAdFramesLoaded(List<Frame> list) {
        AdLog.d(adapter.tag, "onAdFramesLoaded: ");
    }
}
