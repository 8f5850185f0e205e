/*
 * Reacts to the outcome of a config load for one banner ad id. On failure it reports STATUS_FAILED
 * to the AdLoader. On success it reuses or creates the NamedAdAdapter for the id in BannerCache's
 * shared map, then passes it the AdLoader through onLoadFinish. Because the map is shared, the
 * first successful task for an id creates the adapter and later tasks reuse it.
 */
package app.banner;

import android.content.Context;

import com.jalvator.ads.ad.data.ControllerData;

import java.util.Objects;

import ad.config.AdConfigManager;
import qh.AdLoader;
import ads.bid2.AdLoadListener;
import app.ads.adapter.NamedAdAdapter;
import app.data.ad.StatusCode;
import app.runtime.AppRuntime;

public final class BannerLoadTask implements AdConfigManager.LoadListener {
    public final BannerCache cache;
    public final String adId;
    public final AdLoader listener;
    /**
     * Set to true in the constructor and passed to onLoadFinish.
     */
    public final boolean allowReuse;

    public BannerLoadTask(BannerCache bannerCache, String str, AdLoader adLoader) {
        this.cache = bannerCache;
        this.adId = str;
        this.listener = adLoader;
        this.allowReuse = true;
    }

    @Override // ad.config.AdConfigManager.LoadListener
    public final void onLoadFailed() {
        AdLoader adLoader = this.listener;
        // With a null listener, a failure is not reported at all.
        if (adLoader != null) {
            adLoader.onStatusChanged(StatusCode.STATUS_FAILED, null);
        }
    }

    @Override // ad.config.AdConfigManager.LoadListener
    public final void onLoadSucceeded() {
        AdLoadListener namedAdAdapter = (AdLoadListener) this.cache.adCache.get(this.adId);
        if (namedAdAdapter == null) {
            BannerCache bannerCache = this.cache;
            String str = this.adId;
            Objects.requireNonNull(bannerCache);
            Context context = AppRuntime.getInstance().getContext();
            ControllerData controllerData = AdConfigManager.getInstance().getControllerData(context, str);
            // Without controller data, nothing is created or cached, and the listener, if present,
            // gets STATUS_FAILED. A later success retries the creation.
            if (controllerData == null) {
                namedAdAdapter=null;
            } else if (controllerData.getStrategyMode() == ControllerData.STRATEGY_MODE_MIX) {
                namedAdAdapter = new NamedAdAdapter(str);
            } else {
                namedAdAdapter = new NamedAdAdapter(str);
            }
            if (namedAdAdapter == null) {
                AdLoader adLoader = this.listener;
                if (adLoader != null) {
                    adLoader.onStatusChanged(StatusCode.STATUS_FAILED, null);
                    return;
                }
                return;
            }
            this.cache.adCache.put(this.adId, namedAdAdapter);
        }
        namedAdAdapter.onLoadFinish(this.allowReuse, this.listener);
    }
}
