/*
 * Receives Mintegral splash load results for one owner ad and one id. On success it registers the
 * id in platform 14's loaded-id set, which makes further loads of that id fail until the id is
 * freed, then reports loaded. On failure it frees the owner's recorded id and reports -1001 with
 * the SDK message and request type.
 */
package ads.mintegral;

import ad.config.AdDataManager;

import ads.adapter.AdInitializer;

import com.mbridge.msdk.out.MBSplashLoadListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.jalvator.ads.admanager.log.AdLog;

public final class MintegralSplashLoadListener implements MBSplashLoadListener {
    public final String adId;
    public final MintegralSplashAd owner;

    /**
     * Zoom-out support reports are ignored.
     */
    @Override
    public void isSupportZoomOut(MBridgeIds mBridgeIds, boolean z) {
    }

    public MintegralSplashLoadListener(MintegralSplashAd mintegralSplashAd, String str) {
        this.owner = mintegralSplashAd;
        this.adId = str;
    }

    @Override
    public void onLoadSuccessed(MBridgeIds mBridgeIds, int i) {
        AdInitializer item = AdDataManager.getInstance().getItem(14);
        if (item instanceof MintegralPlatform) {
            ((MintegralPlatform) item).addLoadedAd(this.adId);
        }
        int code = MintegralSplashAd.defaultCode;
        AdLog.d("e", "onLoadSuccessed" + i);
        this.owner.notifyAdLoaded();
    }

    @Override
    public void onLoadFailed(MBridgeIds mBridgeIds, String str, int i) {
        this.owner.removeLoadedAd();
        int code = MintegralSplashAd.defaultCode;
        AdLog.d("e", "onLoadFailed " + str + " " + i);
        this.owner.notifyLoadFailed(-1001, -1, "msg : " + str + " | reqType : " + i);
    }
}
