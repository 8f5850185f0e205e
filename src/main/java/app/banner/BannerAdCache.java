/*
 * A lazily created, process-wide AdCache for banner entries.
 */
package app.banner;

import ad.cache.BannerCacheBean;
import app.adcache.AdCache;

public final class BannerAdCache extends AdCache<BannerCacheBean> {


    /**
     * volatile so the double-checked lock in getInstance publishes a fully built instance.
     */
    public static volatile BannerAdCache instance;

    public static BannerAdCache getInstance(){
        if(instance == null){
            synchronized (BannerAdCache.class){
                if(instance == null){
                    instance = new BannerAdCache();
                }
            }
        }
        return instance;
    }
}
