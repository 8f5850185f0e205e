/*
 * Shows a cached banner for a single placement id. A valid entry from BannerAdCache gets the scene
 * and callback, a BannerShowTask is posted to the banner's handler, the fill is reported, and the
 * entry is removed. With no entry, the callback fails with -4004 and is registered with the cache.
 */
package app.banner;

import android.view.ViewGroup;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.optActualAd.ad.ActualAdBanner;

import ad.cache.BannerCacheBean;
import nativead.AdInstance;
import ad.listener.ShowCallback;
import ads.BannerShowTask;
import app.data.ad.ErrorInfo;
import reporting.AdEventReporter;

public final class BannerAdLoader {
    public String adUnitId;
    public BannerCacheBean cachedAd;
    public int mode;

    public BannerAdLoader() {
        this.adUnitId = "YOUR_BANNER_PLACEMENT_ID";
        this.mode = 1;
        // Creates both singletons up front so they exist before the first showBanner.
        BannerCache.getInstance();
        BannerAdCache.getInstance();
    }

    public final AdInstance showBanner(ViewGroup viewGroup, int i, String str, ShowCallback showCallback) {
        ActualAdBanner actualAdBanner;
        this.cachedAd = (BannerCacheBean) BannerAdCache.getInstance().getValidAd(this.adUnitId);
        BannerCacheBean cachedAd = this.cachedAd;
        if (cachedAd != null) {
            ((ActualAdBanner) cachedAd.actualAd).setPlacementScene(str);
            actualAdBanner = (ActualAdBanner) cachedAd.actualAd;
            actualAdBanner.showCallback = showCallback;
            if (actualAdBanner.bannerAd != null) {
                // The view is attached on the banner's own handler, not on the caller's thread.
                actualAdBanner.handler.post(new BannerShowTask(actualAdBanner, viewGroup, i));
            } else {
                actualAdBanner.onShowFail(-4008, 0, "ad is null");
            }
            OptAdInfoInner optAdInfoInner = cachedAd.adInfo;
            if (optAdInfoInner != null) {
                AdEventReporter.reportAdFill(cachedAd.cacheId, cachedAd.adSource, cachedAd.placementId, optAdInfoInner.getControllerDataAdType(), cachedAd.requestId, cachedAd.adInfo, str, true);
            }
            // The entry is removed even after a -4008 failure, so each cached banner is offered
            // once.
            BannerAdCache.getInstance().removeAd(this.cachedAd);
        } else {
            // The caller gets the failure at once and is also queued as a load callback; null is
            // returned.
            showCallback.onFail(null, new ErrorInfo(-4004, "no ad"));
            BannerAdCache.getInstance().addLoadCallback(this.adUnitId, showCallback);
            actualAdBanner = null;
        }
        return actualAdBanner;
    }
}
