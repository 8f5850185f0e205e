/*
 * Bid provider for InMobi that starts a client-side bid request per ad type by posting a task
 * through MainThreadHelper.mainHandler. The interstitial tasks create the InMobi ad object and
 * store their fetch listener in the public fields here. Results reach the caller's BidLoadCallback
 * from those listeners, not from load itself.
 */
package ads.inmobi;

import ads.BidLoadCallback;
import ads.AdProvider;
import ads.LoadCallback;

import android.content.Context;

import androidx.annotation.NonNull;

import app.ads.runtime.ActionTask;
import app.threading2.MainThreadHelper;

import com.jalvator.ads.ad.data.OptAdInfoInner;

public class InMobiBidAdapter extends AdProvider {

    /**
     * Each run of InterstitialPreloadTask or InterstitialBidTask replaces the matching field with
     * a new listener.
     */
    public InterstitialFetchListener interstitialFetchListener;
    public InterstitialBidListener interstitialBidListener;
    public BannerBidListener bannerBidListener;

    @Override
    public void release() {
    }

    @Override
    public String getSdkVersion(@NonNull Context context) {
        return "";
    }

    // Starts the client-side bid request for the ad type on the main thread.
    @Override
    public void load(Context context, String adUnitId, OptAdInfoInner adInfo, BidLoadCallback callback) {

        // Type 2 uses InterstitialBidTask, types 1 and 8 share ActionTask, and type 4 uses
        // InterstitialPreloadTask. Any other type fails synchronously; type 3, for example,
        // reports "InmobiBidConfig executeC2SBid AdType = 3 not supported".
        if (adInfo.getAdType() == 2) {
            InterstitialBidTask bidTask = new InterstitialBidTask(this, context, adInfo, callback);
            MainThreadHelper.mainHandler.post(bidTask);
        } else if (adInfo.getAdType() == 1 || adInfo.getAdType() == 8) {
            ActionTask actionTask = new ActionTask(this, context, adInfo, callback, 1);
            MainThreadHelper.mainHandler.post(actionTask);
        } else if (adInfo.getAdType() == 4) {
            InterstitialPreloadTask preloadTask = new InterstitialPreloadTask(this, context, adInfo, callback);
            MainThreadHelper.mainHandler.post(preloadTask);
        } else {

            ((BidLoadCallback) callback).onFailure(new StringBuilder("InmobiBidConfig executeC2SBid AdType = ")
                    .append(adInfo.getAdType()).append(" not supported").toString());
        }
    }
}
