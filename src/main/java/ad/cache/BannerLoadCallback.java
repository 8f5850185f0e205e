/*
 * Relays a banner ad's events to the BaseCacheBean that created it, in the same way as the
 * app-open callback. A load success or failure is logged and passed to the owner's notify methods,
 * and a bid result becomes a revenue report. A failure event reaches the owner's listener, and a
 * close goes to notifyClosed. As an AdStateListener it also receives onAdReady.
 */
package ad.cache;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.optActualAd.ad.ActualAd;

import java.util.Objects;

import app.text.StringBuilderHelper;
import ads.bid2.LoadResultCallback;
import adcallback.AdStateListener;
import listener.LoadListener;
import ad.revenue.AdBid;

public final class BannerLoadCallback implements AdStateListener {
    /**
     * The cache entry that every handler reads when it runs, so a listener assigned to it later is
     * still seen.
     */
    public final BaseCacheBean owner;

    public BannerLoadCallback(BaseCacheBean owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdStatusChanged(int type, int state, ActualAd actualAd) {
        StringBuilder sb = new StringBuilder();
        sb.append(owner.className);
        sb.append(" 缓存加载成功 placementId = ");
        sb.append(owner.placementId);
        sb.append(" | 平台ID = ");
        sb.append(actualAd.platformId);
        sb.append(" | 广告key = ");
        sb.append(actualAd.placementId);
        sb.append(" | type = ");
        sb.append(type);
        AdLog.d(sb.toString());
        // The state value is not checked, so any status change counts as a successful load for the
        // owner.
        BaseCacheBean.notifyLoaded(owner);
    }

    @Override
    public final void onAdReportError(int type, String adKey, int code, int thirdCode, String errorMsg) {
        StringBuilder sb = new StringBuilder();
        sb.append(owner.className);
        sb.append(" 缓存加载失败 placementId = ");
        StringBuilderHelper.appendAll(sb, owner.placementId, " | 广告key = ", adKey, " | type = ");
        // The failure log line ends with the type; the codes and message are only passed to the
        // owner.
        AdLog.d(sb.append(type).toString());
        owner.notifyLoadFailed(code, thirdCode, errorMsg);
    }

    @Override
    public final void onAdBidResult(AdBid adBid, ActualAd actualAd) {
        LoadListener listener = owner.listener;
        if (listener != null) {
            OptAdInfoInner cacheAdInfo = owner.adInfo;
            OptAdInfoInner actualAdInfo = actualAd.adInfo;
            Objects.requireNonNull(listener);
        }
        // Revenue is reported for every bid result, with or without a listener.
        BaseCacheBean.reportRevenue(owner, adBid);
    }

    @Override
    public final void onAdDisplayed(ActualAd actualAd) {
        if (owner.listener != null) {
            OptAdInfoInner adInfo = actualAd.adInfo;
        }
    }

    @Override
    public final void onAdFailed(int code, ActualAd actualAd) {
        LoadListener listener = owner.listener;
        // The next lines cast the listener to LoadResultCallback, so any other LoadListener type
        // throws ClassCastException.
        if (listener != null) {
            OptAdInfoInner cacheAdInfo = owner.adInfo;
            OptAdInfoInner actualAdInfo = actualAd.adInfo;
            // Uses the failed ad's own info when it has one, else the cache entry's info. For
            // example, an ad with a null adInfo reports the bean's adInfo.
            OptAdInfoInner adInfo = actualAdInfo != null ? actualAdInfo : cacheAdInfo;
            ((LoadResultCallback) listener).onResult(adInfo);
        }
    }

    @Override
    public final void onAdClicked(ActualAd actualAd) {
        if (owner.listener != null) {
            OptAdInfoInner adInfo = actualAd.adInfo;
        }
    }

    @Override
    public final void onAdClosed() {
        // A close carries no ad, so only the owner is notified.
        BaseCacheBean.notifyClosed(owner);
    }

    @Override
    public final void onAdReady() {
        LoadListener listener = owner.listener;
    }

    @Override
    public final void onAdLoaded(ActualAd actualAd) {
        LoadListener listener = owner.listener;
    }

    @Override
    public final void onAdRewarded(ActualAd actualAd) {
        if (owner.listener != null) {
            OptAdInfoInner adInfo = actualAd.adInfo;
        }
    }

    @Override
    public final void onAdExpired(ActualAd actualAd) {
        if (owner.listener != null) {
            OptAdInfoInner adInfo = actualAd.adInfo;
        }
    }

    @Override
    public final void onAdImpression(ActualAd actualAd) {
        if (owner.listener != null) {
            OptAdInfoInner adInfo = actualAd.adInfo;
        }
    }
}
