package nativecache;

import java.util.HashMap;

/**
 * Holds one load adapter per native ad id (the native twin of app.banner.BannerCache).
 */
public final class AdCache {
    public static volatile AdCache instance;

    /**
     * Raw map: keys are ad id strings, values are read as AdLoadListener.
     */
    public HashMap adCache = new HashMap();

    public static AdCache getInstance() {
        if (instance == null) {
            synchronized (AdCache.class) {
                if (instance == null) {
                    instance = new AdCache();
                }
            }
        }
        return instance;
    }
}
