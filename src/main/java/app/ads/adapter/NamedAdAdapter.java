/*
 * Bid-based ad manager that builds banner cache beans, keeps them in the shared banner ad cache,
 * and acts as its own load listener. When a load ends it records the result and the loader, then
 * asks for a refresh.
 */
package app.ads.adapter;

import android.content.Context;

import com.jalvator.ads.ad.data.OptAdInfoInner;

import ads.bid2.AdLoadListener;
import ads.bid2.BidAdManager;
import qh.AdLoader;
import app.adcache.AdCache;
import app.banner.BannerAdCache;
import ad.cache.BaseCacheBean;
import ad.cache.BannerCacheBean;

public final class NamedAdAdapter extends BidAdManager implements AdLoadListener {

    public NamedAdAdapter(String str) {
        super(str);
    }

    @Override
    public final boolean isReady() {
        boolean ready = super.isReady();
        return ready;
    }

    @Override
    public final BaseCacheBean createCacheBean(Context context, long time, String unitId, String positionId, OptAdInfoInner adInfo) {
        // Every bean receives this manager's cacheOptions.
        return new BannerCacheBean(context, time, unitId, positionId, adInfo, this.cacheOptions);
    }

    @Override
    public final AdCache getAdCache() {
        return BannerAdCache.getInstance();
    }

    @Override
    public final void onLoadFinish(boolean success, AdLoader loader) {
        // Result and loader are stored before onRefresh(false) runs, so the refresh is called with
        // this load's outcome already in place.
        this.loadSuccess = success;

        this.loader = loader;

        onRefresh(false);
    }
}
