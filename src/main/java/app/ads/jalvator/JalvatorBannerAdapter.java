/*
 * Connects a bid-managed ad placement to the shared ad cache. Loaded ads are wrapped as
 * AppOpenCacheBean records that carry the inherited cacheOptions and are kept in the process-wide
 * AdCacheStore. Each load completion records its outcome and loader, then starts a refresh.
 */
package app.ads.jalvator;

import android.content.Context;

import com.jalvator.ads.ad.data.OptAdInfoInner;

import ad.cache.AppOpenCacheBean;
import ad.cache.BaseCacheBean;

import app.adcache.AdCache;

import qh.AdLoader;

import ads.bid2.AdLoadListener;
import ads.bid2.BidAdManager;

import store.AdCacheStore;

public final class JalvatorBannerAdapter extends BidAdManager implements AdLoadListener {


    public JalvatorBannerAdapter(String placementId) {
        super(placementId);
    }


    @Override
    public final boolean isReady() {
        return super.isReady();
    }


    @Override
    public final BaseCacheBean createCacheBean(Context context, long now, String adId, String requestId, OptAdInfoInner adInfoInner) {
        return new AppOpenCacheBean(context, now, adId, requestId, adInfoInner, this.cacheOptions);
    }


    @Override
    public final AdCache getAdCache() {
        return AdCacheStore.getInstance();
    }

    @Override
    public final void onLoadFinish(boolean success, AdLoader loader) {
        // Both values are stored before onRefresh(false) runs, so the inherited state already
        // holds this load's result when the refresh reads it.
        this.loadSuccess = success;
        this.loader = loader;
        onRefresh(false);
    }
}
