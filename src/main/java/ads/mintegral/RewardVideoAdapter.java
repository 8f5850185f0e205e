/*
 * Loads Mintegral rewarded videos for the mediation layer, by ad unit id or from a bid payload,
 * and keeps the platform's loaded-ad registry consistent. Both load paths first require registry
 * entry 14 to be a MintegralPlatform and the id not to be registered as loaded, reporting -2006 or
 * -2009 otherwise. They then record adUnitId, build a handler and keep it in handlerHolder. Next
 * they set mute and reward plus, attach a RewardVideoAdListener, and post the load to the main
 * thread. The listener adds and removes adUnitId as loads succeed, fail or show, and release
 * removes it too before detaching listeners.
 */
package ads.mintegral;

import android.content.Context;

import androidx.annotation.Nullable;

import com.mbridge.msdk.out.MBBidRewardVideoHandler;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.jalvator.ads.admanager.log.AdLog;

import java.util.Map;

import ads.adapter.AdEventListener;
import ads.adapter.AdInitializer;
import ads.adapter.MediationAdapter;
import ad.bid.BidResult;
import ad.config.AdConfigHolder;
import ad.config.AdDataManager;
import holders.RewardVideoHandlerHolder;
import app.runtime.AppRuntime;
import sync.SyncLocks;
import app.threading2.MainThreadHelper;

public final class RewardVideoAdapter extends MediationAdapter {

    public RewardVideoAdapter(final AdEventListener adListener) {
        super(adListener);
    }

    public static final String TAG = "w";
    /**
     * Set by a load call once its checks pass. The listener and removeCachedAd use it as the
     * registry key.
     */
    public String adUnitId;
    /**
     * Holds whichever handler the last accepted load built; release casts its fields back to the
     * SDK handler types, clears their listeners and nulls it.
     */
    public RewardVideoHandlerHolder handlerHolder;

    @Override
    public final void release() {
        // Called outside the try, so the registry entry is removed before any detaching starts;
        // with no accepted load yet, adUnitId is null and that null is passed on.
        removeCachedAd();
        try {
            // Waits until no other thread holds the lock.
            synchronized (SyncLocks.Lock.LOCK) {
            }
            if (null != handlerHolder) {
                final MBRewardVideoHandler rewardHandler = (MBRewardVideoHandler) handlerHolder.rewardHandler;
                if (rewardHandler != null) {
                    rewardHandler.setRewardVideoListener(null);
                }
                final MBBidRewardVideoHandler bidRewardHandler = (MBBidRewardVideoHandler) handlerHolder.bidRewardHandler;
                if (bidRewardHandler != null) {
                    bidRewardHandler.setRewardVideoListener(null);
                }
                handlerHolder = null;
            }
        } catch (Throwable e) {
            AdLog.d(TAG, "destroy: " + e.getMessage());
        }
    }

    @Override
    public final void trackEvent(String adId, Map<String, Object> extras) {
        AdLog.d(TAG, "load : " + adId);
        final AdInitializer initializer = AdDataManager.getInstance().getItem(14);
        if (!(initializer instanceof MintegralPlatform)) {
            notifyLoadFailed(-2006, 0, "load reward exception, platformId = 14error : adPlatform error adId : " + adId);
            return;
        }
        // An id stays registered from a successful video load until show, a load or show failure,
        // or release removes it. While it is registered, this request fails with -2009 and leaves
        // adUnitId and handlerHolder unchanged.
        final boolean hasLoaded = ((MintegralPlatform) initializer).isAdLoaded(adId);
        if (hasLoaded) {
            AdLog.d(TAG, " ad has loaded adId : " + adId);
            // 拦截
            notifyLoadFailed(-2009, 0, "load reward exception, platformId = 14error : ad has loaded adId : " + adId);
            return;
        }
        // Set only after both checks pass, so a rejected request cannot change the key that this
        // adapter's listener and removeCachedAd use.
        adUnitId = adId;
        final Context context = AppRuntime.getInstance().getContext();
        final MBRewardVideoHandler rewardVideoHandler = new MBRewardVideoHandler(context, "", adUnitId);
        handlerHolder = new RewardVideoHandlerHolder(rewardVideoHandler);
        // Passes 1 when the configured muted flag is true and 2 otherwise.
        rewardVideoHandler.playVideoMute(AdConfigHolder.getInstance().config.muted ? 1 : 2);
        rewardVideoHandler.setRewardVideoListener(new RewardVideoAdListener(this));
        rewardVideoHandler.setRewardPlus(true);
        Runnable loadRunnable = () -> rewardVideoHandler.load();
        // Loading runs later on the main thread; results come back through the listener attached
        // above.
        MainThreadHelper.handler.post(loadRunnable);
    }

    @Override
    public final void loadNative(String adId, BidResult bidResult) {
        AdLog.d(TAG, "loadWithBid : " + adId + " | payLoad : " + bidResult.payload);
        final AdInitializer initializer = AdDataManager.getInstance().getItem(14);
        if (!(initializer instanceof MintegralPlatform)) {
            notifyLoadFailed(-2006, 0, "load reward exception, platformId = 14error : adPlatform error adId : " + adId);
            return;
        }
        // Same registry check as trackEvent: a bid for an id already registered as loaded is
        // rejected with -2009.
        final boolean hasLoaded = ((MintegralPlatform) initializer).isAdLoaded(adId);
        if (hasLoaded) {
            AdLog.d(TAG, " ad has loaded adId : " + adId);
            // 拦截
            notifyLoadFailed(-2009, 0, "load reward exception, platformId = 14error : ad has loaded adId : " + adId);
            return;
        }
        adUnitId = adId;
        final Context context = AppRuntime.getInstance().getContext();
        final MBBidRewardVideoHandler mbBidRewardVideoHandler = new MBBidRewardVideoHandler(context, "", adUnitId);
        handlerHolder = new RewardVideoHandlerHolder(mbBidRewardVideoHandler);
        mbBidRewardVideoHandler.playVideoMute(AdConfigHolder.getInstance().config.muted ? 1 : 2);
        mbBidRewardVideoHandler.setRewardVideoListener(new RewardVideoAdListener(this));
        mbBidRewardVideoHandler.setRewardPlus(true);
        Runnable loadRunnable = () -> mbBidRewardVideoHandler.loadFromBid(bidResult.payload);
        MainThreadHelper.handler.post(loadRunnable);
    }

    /**
     * Used by release and by the listener on load failure, show failure and show; it does nothing
     * when entry 14 is not a MintegralPlatform.
     */
    public final void removeCachedAd() {
        final AdInitializer initializer = AdDataManager.getInstance().getItem(14);
        if (initializer instanceof MintegralPlatform) {
            ((MintegralPlatform) initializer).removeLoadedAd(adUnitId);
        }
    }

    @Nullable
    @Override
    public final String getNetworkName() {
        return null;
    }
}
