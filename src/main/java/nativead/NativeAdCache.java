/*
 * Gives the process one shared native ad cache, created on the first getInstance call.
 */
package nativead;

import ad.cache.NativeCacheBean;
import app.adcache.AdCache;

/**
 * Process-wide native ad cache.
 */
public final class NativeAdCache extends AdCache<NativeCacheBean> {

    /**
     * Volatile, so a thread passing the unlocked check sees a fully built instance.
     */
    public static volatile NativeAdCache instance;

    public static NativeAdCache getInstance() {
        if (instance == null) {
            synchronized (NativeAdCache.class) {
                if (instance == null) {
                    instance = new NativeAdCache();
                }
            }
        }
        return instance;
    }
}
