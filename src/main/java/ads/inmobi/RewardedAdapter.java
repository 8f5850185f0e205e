/*
 * Adapts an InMobi interstitial used as a rewarded ad to the mediation adapter contract.
 * loadNative accepts only a bid whose ad is an InMobiInterstitial and posts a task built from this
 * adapter and the bid result to the shared main handler. trackEvent posts a task built from this
 * adapter and the placement string. The listener field is typed as RewardedEventListenerSecond.
 */
package ads.inmobi;

import com.applovin.exoplayer2.b.a0_2;
import com.inmobi.ads.InMobiInterstitial;

import java.util.Map;

import ads.adapter.AdEventListener;
import ads.adapter.MediationAdapter;
import ad.bid.BidResult;
import app.threading2.MainThreadHelper;

public final class RewardedAdapter extends MediationAdapter {
    /**
     * Log tag, read by both rewarded listeners through their adapter field.
     */
    public final String tag = RewardedAdapter.class.getSimpleName();
    public InMobiInterstitial interstitial;
    public RewardedEventListenerSecond listener;

    public RewardedAdapter(AdEventListener adEventListener) {
        super(adEventListener);
    }

    @Override
    public final void release() {
        // Only the interstitial reference is cleared; the listener field keeps its value.
        if (interstitial != null) {
            interstitial = null;
        }
    }

    @Override
    public final void trackEvent(String str, Map<String, Object> map) {
        MainThreadHelper.mainHandler.post(new a0_2(this, str, 7));
    }

    @Override
    public final void loadNative(String str, BidResult bidResult) {
        if (bidResult.getBidAd() != null && (bidResult.getBidAd() instanceof InMobiInterstitial)) {
            MainThreadHelper.mainHandler.post(new com.applovin.exoplayer2.m.s_2(this, bidResult, 7));
        } else {
            // Any bid without an InMobiInterstitial ad, including a null one, fails with -2008 and
            // sub-code -1.
            notifyLoadFailed(-2008, -1, "inmobi load with bid error, load failed");
        }
    }

    @Override
    public final String getNetworkName() {
        return null;
    }
}
