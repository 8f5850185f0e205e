/*
 * Runnable posted by InMobiBidAdapter.load for ad type 2. It builds an InMobiInterstitial for the
 * request's ad id, attaches a new InterstitialBidListener bound to the caller's callback, stores
 * that listener on the adapter and starts a preload. The bid outcome arrives later through the
 * listener, so run itself reports nothing.
 */
package ads.inmobi;

import ads.LoadCallback;

import android.content.Context;

import androidx.activity.k_2;

import com.inmobi.ads.InMobiInterstitial;
import com.jalvator.ads.ad.data.OptAdInfoInner;

public class InterstitialBidTask implements Runnable {
    public final InMobiBidAdapter adapter;
    public final Context context;
    public final OptAdInfoInner adInfo;
    public final LoadCallback callback;

    public InterstitialBidTask(InMobiBidAdapter adapter, Context context, OptAdInfoInner adInfo, LoadCallback callback) {
        this.adapter = adapter;
        this.context = context;
        this.adInfo = adInfo;
        this.callback = callback;
    }

    @Override
    public void run() {
        InMobiBidAdapter adapter = this.adapter;
        Context context = this.context;
        OptAdInfoInner adInfo = this.adInfo;
        LoadCallback callback = this.callback;

        String adId = adInfo.getAdId();
        InMobiInterstitial interstitial = new InMobiInterstitial(context, k_2.c(adId), null);
        adapter.interstitialBidListener = new InterstitialBidListener(interstitial, callback);
        interstitial.setListener(adapter.interstitialBidListener);
        interstitial.getPreloadManager().preload();
    }
}
