/*
 * Forwards Mintegral splash show events to the owning MintegralSplashAd. Show success and show
 * failure both free the owner's loaded id before reporting: success as notifyAdShown then
 * notifyImpression, failure as notifyShowFailed with -4002. Clicks are forwarded. Dismissal and
 * zoom-out finish hide the owner's container, and dismissal also reports closed.
 */
package ads.mintegral;

import android.view.View;
import com.mbridge.msdk.out.MBSplashShowListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.jalvator.ads.admanager.log.AdLog;

public final class MintegralSplashShowListener implements MBSplashShowListener {
    public final MintegralSplashAd owner;

    /**
     * Countdown ticks are only logged.
     */
    @Override
    public void onAdTick(MBridgeIds mBridgeIds, long j) {
        int code = MintegralSplashAd.defaultCode;
        AdLog.d("e", "onAdTick" + j);
    }

    @Override
    public void onZoomOutPlayStart(MBridgeIds mBridgeIds) {
    }

    public MintegralSplashShowListener(MintegralSplashAd mintegralSplashAd) {
        this.owner = mintegralSplashAd;
    }

    @Override
    public void onShowSuccessed(MBridgeIds mBridgeIds) {
        this.owner.removeLoadedAd();
        int code = MintegralSplashAd.defaultCode;
        AdLog.d("e", "onShowSuccessed");
        this.owner.notifyAdShown();
        this.owner.notifyImpression();
    }

    @Override
    public void onShowFailed(MBridgeIds mBridgeIds, String str) {
        this.owner.removeLoadedAd();
        int code = MintegralSplashAd.defaultCode;
        AdLog.e("e", "onShowFailed" + str);
        this.owner.notifyShowFailed(-4002, 0, android.support.v4.media.e_2.a("e", " | msg : ", str));
    }

    @Override
    public void onAdClicked(MBridgeIds mBridgeIds) {
        int code = MintegralSplashAd.defaultCode;
        AdLog.d("e", "onAdClicked");
        this.owner.notifyAdClicked();
    }

    /**
     * Expects showFullscreen to have set the owner's container.
     */
    @Override
    public void onZoomOutPlayFinish(MBridgeIds mBridgeIds) {
        this.owner.container.setVisibility(View.GONE);
    }

    /**
     * The container is hidden only if one was set, and notifyAdClosed is sent either way.
     */
    @Override
    public void onDismiss(MBridgeIds mBridgeIds, int i) {
        int code = MintegralSplashAd.defaultCode;
        AdLog.d("e", "onDismiss" + i);
        if (this.owner.container != null) {
            this.owner.container.setVisibility(View.GONE);
        }
        this.owner.notifyAdClosed();
    }
}
