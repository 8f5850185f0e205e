/*
 * Owns one MAX banner or MREC view and a visibility flag. reportImpression posts a LoadBannerTask
 * to the main thread, which creates adView, resets visible to false and starts loading.
 * BannerAdListener2 reads visible to pause refresh while the banner is off screen. showBanner
 * attaches the view, marks it visible and resumes refresh.
 */
package app.ads.max;

import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

import ads.adapter.AdEventListener;
import ads.adapter.MediationAdapter;
import ad.bid.BidResult;
import app.threading2.MainThreadHelper;

import java.util.Map;

public final class AppLovinBannerController extends MediationAdapter {
    public MaxAdView adView;
    public final String tag = AppLovinBannerController.class.getSimpleName();
    /**
     * Set true by showBanner and false by LoadBannerTask and release; display callbacks are
     * reported only while it is true.
     */
    public boolean visible;

    public AppLovinBannerController(AdEventListener adEventListener) {
        super(adEventListener);
    }

    @Override
    public final void loadRewarded(String str, int i11, BidResult bidResult) {
    }

    @Override
    public final String getNetworkName() {
        return null;
    }

    @Override
    public final void release() {
        MaxAdView maxAdView = this.adView;
        if (maxAdView != null) {
            // Refresh is stopped before destroy, and visible is cleared only when a view existed.
            maxAdView.stopAutoRefresh();
            this.adView.destroy();
            this.adView = null;
            this.visible = false;
        }
    }

    @Override
    public final void reportImpression(String str, int i11, Map<String, Object> map) {
        MainThreadHelper.postToMainThread(new LoadBannerTask(this, i11, str, map));
    }

    @Override
    public final boolean showBanner(ViewGroup viewGroup) {
        // The flag is set even when no view exists yet, but the next LoadBannerTask clears it
        // again.
        this.visible = true;
        MaxAdView maxAdView = this.adView;
        if (maxAdView == null) {
            return false;
        }
        // The container is emptied so it holds only this ad. Width matches the parent (-1); height
        // is 250 dp for MREC and 50 dp for a standard banner.
        viewGroup.removeAllViews();
        if (maxAdView.getAdFormat() == MaxAdFormat.MREC) {
            viewGroup.addView(maxAdView, new ViewGroup.LayoutParams(-1, AppLovinSdkUtils.dpToPx(viewGroup.getContext(), 250)));
        } else {
            viewGroup.addView(maxAdView, new ViewGroup.LayoutParams(-1, AppLovinSdkUtils.dpToPx(viewGroup.getContext(), 50)));
        }
        maxAdView.setVisibility(View.VISIBLE);
        maxAdView.startAutoRefresh();
        notifyAdCompleted();
        notifyAdReady();
        return true;
    }
}
