package admanager;

import ad.cache.BaseCacheBean;
import app.adcache.AdCache;

/**
 * The app-wide ad cache: one AdCache of loaded ads for every placement. getCache takes the best
 * still-valid ad of a placement (leaving it cached); removeCache drops an ad once it was shown.
 */
public final class AdCacheManager extends AdCache<BaseCacheBean<?>> {

    private static volatile AdCacheManager instance;

    public static AdCacheManager getInstance() {
        if (instance == null) {
            synchronized (AdCacheManager.class) {
                if (instance == null) {
                    instance = new AdCacheManager();
                }
            }
        }
        return instance;
    }

    public BaseCacheBean<?> getCache(String placementId) {
        return getValidAd(placementId);
    }

    public void removeCache(BaseCacheBean<?> cacheBean) {
        removeAd(cacheBean);
    }
}
