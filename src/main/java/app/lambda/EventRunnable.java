/*
 * Runs one of three deferred actions picked by kind, with a target and an optional payload
 * captured at construction. Kind 0 notifies a CacheHolder's query callback. Kind 1 hands an
 * Exception to the static method c of AudioRendererEventListener.EventDispatcher. Any other kind
 * loads an interstitial from a bid result's payload.
 */
package app.lambda;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler;

import ad.bid.BidResult;
import ads.mintegral.InterstitialAdapter;

import java.util.Collections;

public final class EventRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object payload;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                final CacheHolder me = (CacheHolder) target;
                final QueryHooks.QueryCallback cache = me.cache;
                Collections.emptyList();
                cache.onQuery();
                break;
            case 1:
                AudioRendererEventListener.EventDispatcher.c((AudioRendererEventListener.EventDispatcher) target,
                        (Exception) payload);
                break;
            default:
                final MBBidNewInterstitialHandler me2 = (MBBidNewInterstitialHandler) target;
                final BidResult result = (BidResult) payload;
                int defaultValue = InterstitialAdapter.defaultValue;
                // Only the bid's payload field reaches loadFromBid; a null result throws
                // NullPointerException.
                me2.loadFromBid(result.payload);
                break;
        }
    }

    /**
     * Takes target, then payload, then kind; a payload the chosen kind does not expect fails only
     * when run.
     */
    public EventRunnable(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

}
