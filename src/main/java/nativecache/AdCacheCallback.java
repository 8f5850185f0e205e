package nativecache;

import ad.config.AdConfigManager;
import ads.bid2.AdLoadListener;
import app.data.ad.StatusCode;
import qh.AdLoader;

/**
 * Native preload step run once the ad config has loaded (the native twin of
 * app.banner.BannerLoadTask): hands the loader to the adapter kept for adId. With no config, or no
 * adapter for adId, the loader is told the load failed.
 */
public final class AdCacheCallback implements AdConfigManager.LoadListener {
    public final AdCache cache;
    public final String adId;
    public final AdLoader listener;

    public AdCacheCallback(AdCache cache, String adId, AdLoader listener) {
        this.cache = cache;
        this.adId = adId;
        this.listener = listener;
    }

    @Override
    public final void onLoadFailed() {
        if (listener != null) {
            listener.onStatusChanged(StatusCode.STATUS_FAILED, null);
        }
    }

    @Override
    public final void onLoadSucceeded() {
        AdLoadListener adapter = (AdLoadListener) cache.adCache.get(adId);
        if (adapter == null) {
            onLoadFailed();
            return;
        }
        adapter.onLoadFinish(true, listener);
    }
}
