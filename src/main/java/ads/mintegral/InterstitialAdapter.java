/*
 * Adapts the Mintegral new-interstitial handlers to the MediationAdapter contract, with one path
 * for a plain load and one for a bid load. Both load paths first check that the entry stored under
 * 14 in AdDataManager is a MintegralPlatform and that adId is not already marked loaded there.
 * They then build a handler, wrap it in an InterstitialHandlerHolder, attach an
 * InterstitialListener and post the load to the main thread. InterstitialListener marks adId
 * loaded on success and unmarks it through releaseLoadedAd on failure or show; showFullscreen and
 * release unmark it too, keeping the platform's loaded set paired with the adId field.
 */
package ads.mintegral;

import ad.bid.BidResult;
import ad.config.AdConfigHolder;
import ad.config.AdDataManager;
import ads.adapter.AdEventListener;
import ads.adapter.AdInitializer;
import ads.adapter.MediationAdapter;
import ads.lifecycle.ActivityTracker;
import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import app.lambda.EventRunnable;
import app.lambda.InterstitialLoadRunnable;
import app.runtime.AppRuntime;
import app.threading2.MainThreadHelper;

import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.jalvator.ads.admanager.log.AdLog;

import java.util.Map;

public final class InterstitialAdapter extends MediationAdapter {

    /**
     * Set by each load that passes its checks and holds either the plain handler or the bid
     * handler, which tells showFullscreen which show call to make; null before any load and after
     * release.
     */
    public InterstitialHandlerHolder holder;
    /**
     * Empty until a load passes its checks; InterstitialListener reads it to mark the ad loaded,
     * and releaseLoadedAd reads it to unmark it.
     */
    public String adId = "";
    /**
     * Secondary code passed with the -2006 and -2009 load failures in both load paths.
     */
    public final static int defaultErrorCode = 0 ;

    public InterstitialAdapter(final AdEventListener listener) {
        super(listener);
    }

    /**
     * Removes adId from the platform's loaded set, and does nothing when the entry under 14 is not
     * a MintegralPlatform; once it runs, the same adId can pass the -2009 check in a later load.
     */
    public void releaseLoadedAd() {
        final AdInitializer platform = AdDataManager.getInstance().getItem(14);
        if (platform instanceof MintegralPlatform) {
            ((MintegralPlatform) platform).removeLoadedAd(adId);
        }
    }

    /**
     * Plain load entry point; args is not read. Fails with -2006 when the platform entry is
     * missing or of another type, and with -2009 when adId is already marked loaded.
     */
    @Override
    public void trackEvent(final String adId, final Map<String, Object> args) {
        // adId is stored only once the checks pass, so releaseLoadedAd clears only an id this load
        // owns.
        AdInitializer initializer = AdDataManager.getInstance().getItem(14);
        if (!(initializer instanceof MintegralPlatform)) {
            notifyLoadFailed(-2006,
                    defaultErrorCode,
                    "load interstitial exception, platformId = 14error : adPlatform error adId : " + adId);
            return;
        }
        boolean loaded = ((MintegralPlatform) initializer).isAdLoaded(adId);
        if (loaded) {
            AdLog.d("j", " ad has loaded adId : " + adId);
            notifyLoadFailed(-2009,
                    defaultErrorCode,
                    "load interstitial exception, platformId = 14error : ad has loaded adId : " + adId);
            return;
        }
        this.adId = adId;
        final Context context = AppRuntime.getInstance().getContext();
        final MBNewInterstitialHandler newInterstitialHandler = new MBNewInterstitialHandler(context, "", adId);
        holder = new InterstitialHandlerHolder(newInterstitialHandler);
        newInterstitialHandler.setInterstitialVideoListener(new InterstitialListener(this));
        // The mute flag is read once per load; true maps to playVideoMute(1) and false to
        // playVideoMute(2).
        if (AdConfigHolder.getInstance().adConfig.muteVideo) {
            newInterstitialHandler.playVideoMute(1);
        } else {
            newInterstitialHandler.playVideoMute(2);
        }
        // The load is posted to the main-thread handler rather than run here, so this method
        // returns before loading starts and results arrive through InterstitialListener.
        MainThreadHelper.handler.post(new InterstitialLoadRunnable(newInterstitialHandler,1));
    }

    /**
     * Bid load entry point with the same checks and setup as trackEvent, but it builds an
     * MBBidNewInterstitialHandler and posts an EventRunnable that carries bid to the load step.
     */
    @Override
    public void loadNative(final String adId, final BidResult bid) {
        AdInitializer initializer = AdDataManager.getInstance().getItem(14);
        if (!(initializer instanceof MintegralPlatform)) {
            notifyLoadFailed(-2006,
                    defaultErrorCode,
                    "load interstitial exception, platformId = 14error : adPlatform error adId : " + adId);
            return;
        }
        boolean loaded = ((MintegralPlatform) initializer).isAdLoaded(adId);
        if (loaded) {
            AdLog.d("j", " ad has loaded adId : " + adId);
            notifyLoadFailed(-2009,
                    defaultErrorCode,
                    "load interstitial exception, platformId = 14error : ad has loaded adId : " + adId);
            return;
        }
        this.adId = adId;
        final Context context = AppRuntime.getInstance().getContext();
        final MBBidNewInterstitialHandler bidNewInterstitialHandler = new MBBidNewInterstitialHandler(context, "", adId);
        holder = new InterstitialHandlerHolder(bidNewInterstitialHandler);
        bidNewInterstitialHandler.setInterstitialVideoListener(new InterstitialListener(this));
        if (AdConfigHolder.getInstance().adConfig.muteVideo) {
            bidNewInterstitialHandler.playVideoMute(1);
        } else {
            bidNewInterstitialHandler.playVideoMute(2);
        }
        MainThreadHelper.handler.post(new EventRunnable(bidNewInterstitialHandler, bid,2));
    }

    /**
     * Unmarks adId before showing. Returns false only when no load has set holder; otherwise it
     * calls whichever handler the holder carries and returns true without waiting, because the
     * show result arrives later through onAdShow or onShowFail. activity is not read.
     */
    @Override
    public boolean showFullscreen(@Nullable Activity activity) {
        releaseLoadedAd();
        final InterstitialHandlerHolder holder = this.holder;
        if (holder == null) {
            return false;
        }
        if (holder.handler != null) {
            holder.handler.show();
        }
        if (holder.bidHandler != null) {
            holder.bidHandler.showFromBid();
        }
        return true;
    }

    @Override
    public String getNetworkName() {
        return null;
    }

    /**
     * Unmarks adId and drops the holder, so a following showFullscreen returns false.
     */
    @Override
    public void release() {
        releaseLoadedAd();
        if (holder != null) {
            holder = null;
        }

        // close a Mintegral activity that is still on top of the stack
        final ActivityTracker tracker = ActivityTracker.Holder.INSTANCE;
        Activity activity = null;
        try {
            // A throwable while reading the stack is swallowed and leaves activity null, which
            // skips the close step.
            if (!tracker.activityStack.empty()) {
                activity = tracker.activityStack.lastElement();
            }
        } catch (Throwable ignored) {
        }
        // Example: with an activity from com.mbridge.msdk on top and not finishing, release
        // finishes it and reports a close; with any other activity on top, nothing is closed or
        // reported.
        if (activity != null && activity.getClass().getName().contains("com.mbridge.msdk") && !activity.isFinishing()) {
            activity.finish();
            notifyClosed();
        }
    }
}
