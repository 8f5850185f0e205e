/*
 * Holds the handler from one interstitial load; each constructor sets exactly one field and leaves
 * the other null, which tells showFullscreen which show call to use.
 */
package ads.mintegral;

import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;

public final class InterstitialHandlerHolder {

    public MBNewInterstitialHandler handler;
    public MBBidNewInterstitialHandler bidHandler;

    public InterstitialHandlerHolder(MBNewInterstitialHandler handler) {
        this.handler = handler;
    }

    public InterstitialHandlerHolder(MBBidNewInterstitialHandler handler) {
        this.bidHandler = handler;
    }
}
