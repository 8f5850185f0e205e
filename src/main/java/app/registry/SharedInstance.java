/*
 * Provides one lazily created, process-wide AdCache of BaseCacheBean entries through
 * double-checked locking.
 */
package app.registry;

import ad.cache.BaseCacheBean;
import app.adcache.AdCache;

public final class SharedInstance extends AdCache<BaseCacheBean> {

    /**
     * Being volatile lets threads that skip the lock see the fully constructed cache.
     */
    public static volatile SharedInstance instance;

    public static SharedInstance getInstance() {
        if (instance == null) {
            synchronized (SharedInstance.class) {
                if (instance == null) {
                    instance = new SharedInstance();
                }
            }
        }
        return instance;
    }

}
