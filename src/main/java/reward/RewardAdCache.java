/*
 * Builds the rewarded ad cache lazily on the first getInstance call, using double-checked locking.
 */
package reward;

import ad.cache.InterstitialCacheBean;
import app.adcache.AdCache;

/**
 * Process-wide rewarded (full-screen, kept as interstitial beans) ad cache.
 */
public final class RewardAdCache extends AdCache<InterstitialCacheBean> {

    /**
     * Volatile, so a thread that reads it as non-null also sees the fully built cache.
     */
    public static volatile RewardAdCache instance;

    public static RewardAdCache getInstance() {
        if (instance == null) {
            synchronized (RewardAdCache.class) {
                if (instance == null) {
                    instance = new RewardAdCache();
                }
            }
        }
        return instance;
    }
}
