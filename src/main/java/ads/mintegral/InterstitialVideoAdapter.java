/*
 * Loads Mintegral interstitial videos for the mediation layer, either by ad unit id or from a bid
 * payload. Each load builds a fresh SDK handler with the app context and keeps it in holder. It
 * attaches a new InterstitialVideoAdListener bound to this adapter and posts the load to the
 * main-thread handler. The call therefore returns before loading starts, and results arrive
 * through the listener. release detaches listeners from whichever handlers the holder keeps and
 * then drops the holder.
 */
package ads.mintegral;

import android.content.Context;

import androidx.annotation.Nullable;

import com.mbridge.msdk.interstitialvideo.out.MBBidInterstitialVideoHandler;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;
import com.jalvator.ads.admanager.log.AdLog;

import ads.adapter.AdEventListener;
import ads.adapter.MediationAdapter;
import ad.bid.BidResult;
import app.runtime.AppRuntime;
import app.pay.MainThreadHelper;

import java.util.Map;

/**
 * mintegral adapter.
 */
public final class InterstitialVideoAdapter extends MediationAdapter {

    public InterstitialVideoAdapter(final AdEventListener adListener) {
        super(adListener);
    }

    public static final String TAG = "u";

    /** Read (and unused) by VideoRunnable before it loads a handler. */
    public static final int defaultValue = 0;

    /**
     * Replaced by each load call, so only the latest handler is reachable from release; null
     * before any load and after release.
     */
    public InterstitialVideoHandlerHolder holder;

    @Override
    public final void release() {
        if (null != holder) {
            final MBInterstitialVideoHandler handler = holder.handler;
            if (handler != null) {
                handler.setRewardVideoListener(null);
            }
            final MBBidInterstitialVideoHandler bidHandler = holder.bidHandler;
            if (bidHandler != null) {
                bidHandler.setRewardVideoListener(null);
            }
            // Clearing the holder makes a second release a no-op.
            holder = null;
        }
    }

    @Override
    public final void trackEvent(final String adId, final Map<String, Object> extras) {
        AdLog.d(TAG, "load : " + adId);
        final Context context = AppRuntime.getInstance().getContext();
        final MBInterstitialVideoHandler handler =
                new MBInterstitialVideoHandler(context, "",
                        adId);
        holder = new InterstitialVideoHandlerHolder(handler);
        handler.setInterstitialVideoListener(new InterstitialVideoAdListener(this));
        // The listener is attached before the load is posted, so no callback from this load can be
        // missed.
        final Runnable runnable = () -> handler.load();
        MainThreadHelper.mainHandler.post(runnable);
    }

    @Override
    public final void loadNative(final String adId, final BidResult bidResult) {
        // bidResult is dereferenced here for logging, so it must be non-null even though its
        // payload is only read later on the main thread.
        AdLog.d(TAG, "loadWithBid : " + adId + " | payLoad : " + bidResult.payload);
        final Context context = AppRuntime.getInstance().getContext();
        final MBBidInterstitialVideoHandler handler =
                new MBBidInterstitialVideoHandler(context, "",
                        adId);
        holder = new InterstitialVideoHandlerHolder(handler);
        handler.setInterstitialVideoListener(new InterstitialVideoAdListener(this));
        final Runnable runnable = () -> handler.loadFromBid(bidResult.payload);
        MainThreadHelper.mainHandler.post(runnable);
    }

    @Nullable
    @Override
    public final String getNetworkName() {
        // No network name is reported; callers receive null.
        return null;
    }
}
