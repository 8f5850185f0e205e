/*
 * Keeps an in-memory cache of loaded ads grouped by placement, with each placement's list kept in
 * descending eCPM order, and hands out the best ad that is still usable. addAd files an ad under
 * its own placement and under every placement already linked to the same ad id through relatedIds.
 * It then wakes the most recently registered waiter for that placement, which addLoadCallback
 * stores in a bounded per-placement deque. getValidAd and removeInvalid prune entries whose ad is
 * missing or expired, that lack ad info, or whose platform adapter is not ready. Every public
 * method is synchronized on the cache instance, so the shared maps are only changed while holding
 * that lock.
 */
package app.adcache;

import android.app.Application;

import com.jalvator.ads.ad.data.OptAdInfoInner;

import ad.cache.BaseCacheBean;

import ad.config.AdConfigHolder;
import ad.config.AdDataManager;

import ads.adapter.AdInitializer;
import ads.callback.AdLoadCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingDeque;

import news.ads.AdManager;

public class AdCache<T extends BaseCacheBean> {

    /**
     * Maps a placement id to a LinkedBlockingDeque of AdLoadCallback waiters, capped at 30 each;
     * addLoadCallback fills it and addAd takes from it one callback at a time.
     */
    public HashMap callbackQueues;

    /**
     * Maps a placement id to a Validity; only removeAd reads it, and this class never puts entries
     * into it, so outside code must fill it through this public field.
     */
    public HashMap validities;

    /**
     * Maps an ad id to the placement ids it has been added under, so one ad can be placed in
     * several placements' lists.
     */
    public Map<String, List<String>> relatedIds;

    /**
     * Maps a placement id to a raw List of cached beans ordered from highest to lowest eCPM; addAd
     * and getAds create a missing list on first use.
     */
    public HashMap adsByPlacement;

    /**
     * Per-placement status that removeAd queries through isPending.
     */
    public interface Validity {

        boolean isPending();

    }

    public AdCache() {
        this.callbackQueues = new HashMap<>();
        this.validities = new HashMap<>();
        this.relatedIds = new HashMap<>();
        this.adsByPlacement = new HashMap<>();
    }

    /**
     * Expects ad.adInfo to be non-null, because its ad id is read before anything else. The id
     * list never holds the same placement twice, but the bean lists have no duplicate check, so
     * adding the same bean again inserts another copy.
     */
    public final synchronized void addAd(String placementId, T ad) {
        String key = ad.adInfo.getAdId();
        List<String> ids = ((List) this.relatedIds.get(key));
        if (ids == null) {
            ids = new ArrayList();
            this.relatedIds.put(key, ids);
        }
        // Records the placement for this ad id at most once.
        if (ids.isEmpty() || !ids.contains(placementId)) {
            ids.add(placementId);
        }
        // The ad is written into the list of each placement tied to its id, not just the one
        // passed in. For example, an ad id first added under A and then under B is inserted into
        // both A's and B's lists on the second call.
        for (String placementId1 : ids) {
            List ads = (List) this.adsByPlacement.get(placementId1);
            if (ads == null) {
                ads = new ArrayList();
                this.adsByPlacement.put(placementId1, ads);
            }
            if (ads.isEmpty()) {
                ads.add(ad);
            } else {
                // insert ad in descending ecpm order
                for (int i = 0; i < ads.size(); i++) {
                    if (ad.getEcpm() > ((BaseCacheBean) ads.get(i)).getEcpm()) {
                        ads.add(i, ad);
                        break;
                    } else if (i == ads.size() - 1) {
                        ads.add(ad);
                        break;
                    }
                }
            }
        }
        // Only the queue of the placement passed in is checked, and only one callback is taken. It
        // comes from the head, where addLoadCallback pushes the newest entry, so waiters are
        // served last-in first-out.
        LinkedBlockingDeque queue = (LinkedBlockingDeque) this.callbackQueues.get(placementId);
        if (queue != null) {
            // call the first callback if any
            AdLoadCallback callback = (AdLoadCallback) queue.pollFirst();
            if (callback != null) {
                callback.onAdLoaded();
            }
        }
    }

    /**
     * When the deque for the key already holds 30 callbacks, the tail entry (the oldest) is
     * dropped before the new one is pushed to the head. So the 31st registration discards the
     * first.
     */
    public final synchronized void addLoadCallback(String adCacheKey, AdLoadCallback callback) {
        LinkedBlockingDeque callbackQueue = (LinkedBlockingDeque) this.callbackQueues.get(adCacheKey);
        if (callbackQueue == null) {
            callbackQueue = new LinkedBlockingDeque(30);
            this.callbackQueues.put(adCacheKey, callbackQueue);
        }
        if (callbackQueue.remainingCapacity() <= 0) {
            callbackQueue.pollLast();
        }
        callbackQueue.offerFirst(callback);
    }

    /**
     * Walks every placement list and removes, through the iterator, each entry that is null, has
     * no actualAd, has an expired actualAd, has no adInfo, or whose platform adapter from
     * AdDataManager is absent or not ready. Unlike getValidAd, it never calls initAds, and lists
     * that become empty stay in the map.
     */
    public final synchronized void removeInvalid() {
        Iterator entryIter = this.adsByPlacement.entrySet().iterator();
        while (entryIter.hasNext()) {
            Map.Entry entry = (Map.Entry) entryIter.next();
            Iterator it = ((List) entry.getValue()).iterator();
            while (it.hasNext()) {
                BaseCacheBean cacheBean = (BaseCacheBean) it.next();
                if (null == cacheBean || cacheBean.actualAd == null || cacheBean.actualAd.isExpired()) {
                    it.remove();
                } else {
                    OptAdInfoInner optAdInfo = cacheBean.adInfo;
                    if (optAdInfo == null) {
                        it.remove();
                    } else {
                        AdInitializer platformAd = AdDataManager.getInstance().getItem(optAdInfo.getPlatformId());
                        if (platformAd == null || !platformAd.isReady()) {
                            it.remove();
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the first usable entry in eCPM order, which is the highest-paying one, and removes
     * every unusable entry it passes on the way; entries after the returned one are not checked.
     * Returns null when the placement is unknown or nothing usable remains.
     */
    public final synchronized T getValidAd(String placementId) {
        List ads = (List) this.adsByPlacement.get(placementId);
        if (ads == null) {
            return null;
        }
        Iterator it = ads.iterator();
        while (it.hasNext()) {
            BaseCacheBean cacheBean = (BaseCacheBean) it.next();
            if (null == cacheBean || cacheBean.actualAd == null || cacheBean.actualAd.isExpired()) {
                it.remove();
            } else {
                OptAdInfoInner optAdInfo = cacheBean.adInfo;
                if (optAdInfo == null) {
                    it.remove();
                } else {
                    AdInitializer platformAd = AdDataManager.getInstance().getItem(optAdInfo.getPlatformId());
                    if (platformAd == null || !platformAd.isReady()) {
                        // When an entry fails because its platform adapter is absent or not ready,
                        // AdManager.initAds is called with the stored application context, but
                        // only if the config and its context holder both exist. The entry is
                        // removed either way.
                        if (AdConfigHolder.getInstance().adConfig != null
                                && AdConfigHolder.getInstance().adConfig.contextHolder != null) {
                            AdManager.INSTANCE.initAds((Application)
                                    AdConfigHolder.getInstance().adConfig.contextHolder.context);
                        }
                        it.remove();
                    } else {
                        return (T) cacheBean;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the stored list itself, creating and storing an empty one on first request. The
     * result is therefore never null, and changes made to it change the cache directly.
     */
    public final synchronized List<T> getAds(String placementId) {
        List ads = (List) this.adsByPlacement.get(placementId);
        if (ads == null) {
            ads = new ArrayList();
            this.adsByPlacement.put(placementId, ads);
        }
        return ads;
    }

    /**
     * A null bean is ignored. Otherwise List.remove drops the first equal entry from each
     * non-empty placement list.
     */
    public final synchronized void removeAd(T cacheBean) {
        if (cacheBean == null) {
            return;
        }
        Iterator it = this.adsByPlacement.entrySet().iterator();
        while (it.hasNext()) {
            List ads = (List) ((Map.Entry) it.next()).getValue();
            if (ads != null && !ads.isEmpty()) {
                ads.remove(cacheBean);
            }
        }
        String placementId = cacheBean.placementId;
        Validity validity = (Validity) this.validities.get(placementId);
        if (!(validity == null || validity.isPending() || cacheBean.actualAd == null)) {
            List<String> relatedIds = (List) this.relatedIds.get(cacheBean.actualAd.placementId);
            if (relatedIds != null) {
                for (String relatedId : relatedIds) {
                    if (!relatedId.equals(placementId)) {
                        Validity anotherValidity = (Validity) this.validities.get(relatedId);
                        if (anotherValidity != null && anotherValidity.isPending()) {
                            return;
                        }
                    }
                }
            }
        }
    }

}
