/*
 * Builds the app-open kind of cached ad. The constructor passes the cache identity to
 * BaseCacheBean and logs the placement, and createAd wraps the ad info in an ActualAdAppOpen.
 */
package ad.cache;

import android.content.Context;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.optActualAd.ad.ActualAd;
import com.jalvator.ads.optActualAd.ad.ActualAdAppOpen;

import java.util.UUID;

public final class AppOpenCacheBean extends BaseCacheBean {
    public AppOpenCacheBean(Context context, long cacheId, String adSource, String placementId, OptAdInfoInner adInfo,
                            UUID uuid) {
        super(cacheId, adSource, placementId, adInfo, uuid);
        AdLog.d("AppOpenCacheBean 加载开屏缓存 placementId = " + placementId);
    }
    @Override
    public final ActualAd createAd(OptAdInfoInner adInfo) {
        // The platform id and ad id come from the given ad info. Each ad gets its own
        // AppOpenLoadCallback bound to this bean, so that ad's load, revenue and close events
        // reach this cache entry.
        return new ActualAdAppOpen(adInfo.getPlatformId(), adInfo.getAdId(), new AppOpenLoadCallback(this));
    }
}
