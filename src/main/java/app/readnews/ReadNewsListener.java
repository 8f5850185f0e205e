/*
 * One class serves three unrelated callbacks, and the single activity field holds whatever object
 * suits the intended role. That is a ReadNewsActivity for pull-to-refresh, a LoadCallback for
 * native ad loads, or a String for the Smaato network-event predicate. Invoking a role whose cast
 * does not match the stored object throws ClassCastException.
 */
package app.readnews;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.telrenia.android.localnews.ui.me.read.ReadNewsActivity;
import com.jalvator.ads.admanager.log.AdLog;
import com.smaato.sdk.banner.csm.SMABannerNetworkEvent;
import com.smaato.sdk.banner.model.csm.BannerCsmAdLoader;
import com.smaato.sdk.core.util.fi.Predicate;

import java.util.UUID;

import callbacks.LoadRepliesCoroutine;

import nativead.NativeAdLoader.LoadCallback;

public final class ReadNewsListener implements SwipeRefreshLayout.OnRefreshListener, NativeAd.OnNativeAdLoadedListener, Predicate {
    public final Object activity;
    public ReadNewsListener(Object activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        ReadNewsActivity activity = (ReadNewsActivity) this.activity;
        activity.getViewModel().refresh();
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        LoadCallback callback = (LoadCallback) this.activity;
        AdLog.d(callback.outer.tag, "NativeAd Loaded");
        // The first ad loaded fills primaryAd. Each later one goes to extraAds, with a fresh
        // random UUID added to adIds, so those two lists grow in step.
        if (callback.outer.primaryAd == null) {
            callback.outer.primaryAd = ad;
        } else {
            callback.outer.extraAds.add(ad);
            callback.outer.adIds.add(UUID.randomUUID());
        }
        ad.setOnPaidEventListener(new LoadRepliesCoroutine(callback));
        callback.outer.notifyLoaded();
    }

    @Override
    public final boolean test(Object obj) {
        return BannerCsmAdLoader.b((String) this.activity, (SMABannerNetworkEvent) obj);
    }
}
