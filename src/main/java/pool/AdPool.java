/*
 * Creates the pool lazily on the first getInstance call and returns that same cache on later
 * calls.
 */
package pool;

import ad.cache.NativeCacheBean;
import app.adcache.AdCache;

/**
 * Process-wide pooled native (type 7) ad cache.
 */
public final class AdPool extends AdCache<NativeCacheBean> {

    public static volatile AdPool instance;

    public static AdPool getInstance() {
        if (instance == null) {
            synchronized (AdPool.class) {
                // This is checked again under the lock, so two threads that both passed the first
                // check build only one pool.
                if (instance == null) {
                    instance = new AdPool();
                }
            }
        }
        return instance;
    }
}
