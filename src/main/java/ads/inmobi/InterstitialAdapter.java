/*
 * Adapts an InMobi interstitial to the mediation adapter contract. loadNative accepts only a bid
 * whose ad is an InMobiInterstitial, and posts a task built from this adapter and the bid result
 * to the shared main handler. showFullscreen queues a show task on the same handler, and release
 * drops the held interstitial and listener. The interstitial and listener fields are public, so
 * tasks built from this adapter can read and set them.
 */
package ads.inmobi;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.facebook.internal.y_2;
import com.inmobi.ads.InMobiInterstitial;

import java.util.Map;

import ads.adapter.AdEventListener;
import ads.adapter.MediationAdapter;
import ad.bid.BidResult;
import app.threading2.MainThreadHelper;

public final class InterstitialAdapter extends MediationAdapter {

    public static final int DEFAULT_CODE = 0;

    public InMobiInterstitial interstitial;
    public InterstitialEventListener2 listener;

    public InterstitialAdapter(AdEventListener adEventListener) {
        super(adEventListener);
    }

    @Override
    public final boolean showFullscreen(@Nullable Activity acti) {
        if (interstitial != null) {
            MainThreadHelper.mainHandler.post(new InterstitialShowTask(this));
            return true;
        }
        return false;
    }

    @Override
    public final void release() {
        if (interstitial != null) {
            interstitial = null;
        }
        listener = null;
    }

    @Override
    public final void trackEvent(String s, Map<String, Object> map) {
        // Only this adapter and the placement string go into the posted task; the extra map is not
        // passed on.
        MainThreadHelper.mainHandler.post(new com.google.android.exoplayer2.offline.e_2(this, s, 2));
    }

    @Override
    public final void loadNative(String str, BidResult bidResult) {
        if (bidResult.getBidAd() != null && (bidResult.getBidAd() instanceof InMobiInterstitial)) {
            MainThreadHelper.mainHandler.post(new y_2(this, bidResult, 4));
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
