/*
 * Gives the process one shared interstitial ad cache, created on the first getInstance call.
 */
package interstitial;

import ad.cache.InterstitialCacheBean;
import app.adcache.AdCache;

/**
 * Process-wide interstitial ad cache.
 */
public final class InterstitialAdCache extends AdCache<InterstitialCacheBean> {

    public static volatile InterstitialAdCache instance;

    public static InterstitialAdCache getInstance() {
        if (instance == null) {
            synchronized (InterstitialAdCache.class) {
                // Checked again under the lock so that threads racing past the first check create
                // only one instance.
                if (instance == null) {
                    instance = new InterstitialAdCache();
                }
            }
        }
        return instance;
    }
}
