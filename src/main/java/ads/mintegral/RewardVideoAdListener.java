/*
 * Relays Mintegral rewarded video callbacks to the RewardVideoAdapter that created it, while
 * keeping the platform's loaded-ad registry in step. This only happens when registry entry 14 is a
 * MintegralPlatform. A successful video load adds the adapter's ad unit id to the registry. Load
 * failure, show failure and show each remove it again, and the adapter's load calls refuse an id
 * that is still registered. Close maps reward completion to a 1 or 0 notification before reporting
 * the close.
 */
package ads.mintegral;

import android.text.TextUtils;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;
import com.jalvator.ads.admanager.log.AdLog;

import ads.adapter.AdInitializer;
import ad.config.AdDataManager;

public final class RewardVideoAdListener implements RewardVideoListener {

    public final RewardVideoAdapter adapter;

    public RewardVideoAdListener(final RewardVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onLoadSuccess(final MBridgeIds ids) {
        AdLog.d(RewardVideoAdapter.TAG, "onLoadSuccess: " + (TextUtils.isEmpty(ids.getPlacementId())
                ? "" : ids.getPlacementId()) + "  " + ids.getUnitId());
    }

    @Override
    public final void onVideoLoadSuccess(final MBridgeIds ids) {
        // The id is registered before the adapter is notified, so a load request made in response
        // to notifyAdLoaded for the same unit is already rejected.
        final AdInitializer initializer = AdDataManager.getInstance().getItem(14);
        if (initializer instanceof MintegralPlatform) {
            ((MintegralPlatform) initializer).addLoadedAd(adapter.adUnitId);
        }
        AdLog.d(RewardVideoAdapter.TAG, "onVideoLoadSuccess: " + (TextUtils.isEmpty(ids.getPlacementId())
                ? "" : ids.getPlacementId()) + "  " + ids.getUnitId());
        adapter.notifyAdLoaded();
    }

    @Override
    public final void onVideoLoadFail(final MBridgeIds ids, final String error) {
        // Removing the id first lets the same unit be loaded again after a failed load.
        adapter.removeCachedAd();
        AdLog.d(RewardVideoAdapter.TAG, "onVideoLoadFail: " + error + "  " + ids.toString());
        adapter.notifyLoadFailed(-1001, -1, error);
    }

    @Override
    public final void onShowFail(final MBridgeIds ids, final String error) {
        adapter.removeCachedAd();
        AdLog.d(RewardVideoAdapter.TAG, "onShowFail: " + error + "  " + ids.toString());
        // The message is the adapter tag, " | ", the SDK error, and a trailing " = null".
        adapter.notifyShowFailed(-4002, 0, RewardVideoAdapter.TAG + " | " + error + " = null");
    }

    @Override
    public final void onAdShow(final MBridgeIds ids) {
        adapter.removeCachedAd();
        AdLog.d(RewardVideoAdapter.TAG, "onAdShow: " + ids.toString());
        adapter.notifyAdCompleted();
        adapter.notifyAdReady();
    }

    @Override
    public final void onAdClose(final MBridgeIds ids, final RewardInfo rewardInfo) {
        // A null rewardInfo counts as not completed: notifyAdError(1) for a completed view,
        // otherwise 0, and always before notifyAdClosed.
        if (null != rewardInfo && rewardInfo.isCompleteView()) {
            adapter.notifyAdError(1);
        } else {
            adapter.notifyAdError(0);
        }
        adapter.notifyAdClosed();
        // The try covers a null rewardInfo, whose toString call throws here and is only logged.
        try {
            AdLog.d(RewardVideoAdapter.TAG, "onAdClose : " + ids.toString() + "  " + rewardInfo.toString());
        } catch (Throwable throwable) {
            AdLog.d(RewardVideoAdapter.TAG, "onAdClose: " + throwable.toString());
        }
    }

    @Override
    public final void onVideoAdClicked(final MBridgeIds ids) {
        AdLog.d(RewardVideoAdapter.TAG, "onVideoAdClicked : " + (TextUtils.isEmpty(ids.getPlacementId())
                ? "" : ids.getPlacementId()) + "  " + ids.getUnitId());
        adapter.notifyAdClicked();
    }

    @Override
    public final void onVideoComplete(final MBridgeIds ids) {
        AdLog.d(RewardVideoAdapter.TAG, "onVideoComplete : " + (TextUtils.isEmpty(ids.getPlacementId())
                ? "" : ids.getPlacementId()) + "  " + ids.getUnitId());
    }

    @Override
    public final void onEndcardShow(MBridgeIds ids) {
        AdLog.d(RewardVideoAdapter.TAG, "onEndcardShow : " + (TextUtils.isEmpty(ids.getPlacementId())
                ? "" : ids.getPlacementId()) + "  " + ids.getUnitId());
    }
}
