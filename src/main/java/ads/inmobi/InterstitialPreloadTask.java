/*
 * Runnable posted by InMobiBidAdapter.load for ad type 4. It creates an InMobiInterstitial for the
 * request's ad id, attaches a new InterstitialFetchListener bound to the caller's callback, keeps
 * that listener on the adapter and starts a preload. It differs from InterstitialBidTask only in
 * the listener, and so in the notifier given to the bid result.
 */
package ads.inmobi;

import ads.LoadCallback;

import android.content.Context;

import androidx.activity.k_2;

import com.inmobi.ads.InMobiInterstitial;
import com.jalvator.ads.ad.data.OptAdInfoInner;

public class InterstitialPreloadTask implements Runnable {
    public final InMobiBidAdapter adapter;
    public final Context context;
    public final OptAdInfoInner adInfo;
    public final LoadCallback callback;

    public InterstitialPreloadTask(InMobiBidAdapter adapter, Context context, OptAdInfoInner adInfo, LoadCallback callback) {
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
        InMobiInterstitial interstitial = new InMobiInterstitial(this.context, k_2.c(adId), null);
        adapter.interstitialFetchListener = new InterstitialFetchListener(interstitial, callback);
        interstitial.setListener(adapter.interstitialFetchListener);
        interstitial.getPreloadManager().preload();
    }
}
