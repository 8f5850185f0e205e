// Stand-in for the jalvator ads SDK's cache-pool manager (here ads.bid2.BidAdManager): the part
// that runs one placement's waterfall and bidding loads into its ad cache. Its load engine is not
// in the tree and the ad networks are stood in, so ads never load: a load cycle reports to the
// loader at once, success only when the cache already holds a valid ad.
package ads.bid2;

import android.content.Context;

import com.jalvator.ads.ad.data.OptAdInfoInner;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import ad.cache.BaseCacheBean;
import app.adcache.AdCache;
import app.data.ad.StatusCode;
import qh.AdLoader;

public abstract class BidAdManager implements AdLoadListener {
    public final String placementId;
    public final String tag;
    /** The placement's waterfall, sorted by weighted eCPM; bidding rounds merge into it. */
    public final List<OptAdInfoInner> adList = new ArrayList<>();
    /** The caller's loader of the current cycle, told the result. */
    public AdLoader loader;
    /** Whether the ad config this cycle depends on loaded. */
    public boolean loadSuccess;
    /** The request id the cache beans of this manager carry. */
    public final UUID cacheOptions = UUID.randomUUID();

    private volatile boolean loading;

    public BidAdManager(String placementId) {
        this.placementId = placementId;
        this.tag = "BidAdManager_" + placementId;
    }

    /** The cache bean (and its ad) for one waterfall entry. */
    public abstract BaseCacheBean createCacheBean(Context context, long cacheId, String adSource, String placementId, OptAdInfoInner adInfo);

    /** The cache this manager's ads go to. */
    public abstract AdCache getAdCache();

    @Override
    public boolean isReady() {
        AdCache cache = getAdCache();
        return cache != null && cache.getValidAd(placementId) != null;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void onLoadStart() {
        loading = true;
        AdLoader adLoader = loader;
        if (adLoader != null) {
            adLoader.onStart();
        }
    }

    @Override
    public void onLoadResult(boolean success) {
        loading = false;
        AdLoader adLoader = loader;
        if (adLoader != null) {
            adLoader.onStatusChanged(success ? StatusCode.STATUS_SUCCESS : StatusCode.STATUS_FAILED, null);
        }
    }

    /** One load cycle; a cycle already running is left to finish. */
    public final void onRefresh(boolean reload) {
        if (loading) {
            return;
        }
        onLoadStart();
        finishBid();
    }

    public final void reload(boolean force) {
        onRefresh(force);
    }

    /** Bid ads are loaded when the best bid pays more than the head of the waterfall. */
    public final boolean shouldLoadBid(double bidEcpm, double headEcpm) {
        return bidEcpm > headEcpm;
    }

    /** No network loads these ads, so the cycle ends with what the cache holds. */
    public final void loadAds(Context context, List list, boolean reload, boolean isBid) {
        finishBid();
    }

    public final void finishBid() {
        onLoadResult(isReady());
    }
}
