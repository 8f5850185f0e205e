/*
 * Lazily creates the splash ad cache on the first getInstance call and returns it afterwards.
 */
package splash;

import ad.cache.AppOpenCacheBean;
import app.adcache.AdCache;

/**
 * Process-wide splash (app-open) ad cache.
 */
public final class SplashAdCache extends AdCache<AppOpenCacheBean> {

    public static volatile SplashAdCache instance;

    public static SplashAdCache getInstance() {
        // Unlocked fast path: the lock is taken only while instance is still null.
        if (instance == null) {
            synchronized (SplashAdCache.class) {
                if (instance == null) {
                    instance = new SplashAdCache();
                }
            }
        }
        return instance;
    }
}
