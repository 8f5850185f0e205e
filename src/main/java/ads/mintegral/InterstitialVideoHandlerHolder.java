/*
 * Holds a plain or a bid Mintegral interstitial-video handler; each constructor sets one field and
 * leaves the other null, so a caller can tell the load kind by which field is non-null.
 */
package ads.mintegral;

import com.mbridge.msdk.interstitialvideo.out.MBBidInterstitialVideoHandler;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;

public final class InterstitialVideoHandlerHolder {

    public MBInterstitialVideoHandler handler;
    public MBBidInterstitialVideoHandler bidHandler;

    public InterstitialVideoHandlerHolder(MBInterstitialVideoHandler handler) {
        this.handler = handler;
    }

    public InterstitialVideoHandlerHolder(MBBidInterstitialVideoHandler handler) {
        this.bidHandler = handler;
    }
}
