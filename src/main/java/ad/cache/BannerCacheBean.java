/*
 * Builds the banner kind of cached ad. Bean setup matches the app-open kind, but the ad is an
 * ActualAdBanner sized from the ad info and wired to a BannerLoadCallback.
 */
package ad.cache;

import android.content.Context;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.optActualAd.ad.ActualAd;
import com.jalvator.ads.optActualAd.ad.ActualAdBanner;

import java.util.UUID;

public final class BannerCacheBean extends BaseCacheBean {
    public BannerCacheBean(Context context, long cacheId, String adSource, String placementId, OptAdInfoInner adInfo,
                           UUID uuid) {
        super(cacheId, adSource, placementId, adInfo, uuid);
        adInfo.getBannerSize();
        AdLog.d("BannerCacheBean 加载banner缓存 placementId = " + placementId);
    }

    @Override
    public final ActualAd createAd(OptAdInfoInner adInfo) {
        // AdRequestParser sets this banner size from the controller's ad type: 1001 for type 1,
        // and 1002 for types 7 and 8.
        return new ActualAdBanner(adInfo.getPlatformId(), adInfo.getAdId(), adInfo.getBannerSize(),new BannerLoadCallback(this));
    }
}
