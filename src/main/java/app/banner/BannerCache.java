/*
 * Process-wide, lazily created holder of a raw HashMap that BannerLoadTask uses to map ad ids to
 * load listeners.
 */
package app.banner;

import java.util.HashMap;

public final class BannerCache {
    public static volatile BannerCache instance;

    public HashMap adCache = new HashMap();

    public static BannerCache getInstance(){
        if(instance == null){
            synchronized (BannerCache.class){
                if(instance == null){
                    instance = new BannerCache();
                }
            }
        }
        return instance;
    }

}
