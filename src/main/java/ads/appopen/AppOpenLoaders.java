package ads.appopen;

import java.util.HashMap;

/**
 * Holds one load adapter per app-open ad id (the app-open twin of app.banner.BannerCache).
 */
public final class AppOpenLoaders {
    public static volatile AppOpenLoaders instance;

    /**
     * Raw map: keys are ad id strings, values are read as AdLoadListener.
     */
    public HashMap loaders = new HashMap();

    public static AppOpenLoaders getInstance() {
        if (instance == null) {
            synchronized (AppOpenLoaders.class) {
                if (instance == null) {
                    instance = new AppOpenLoaders();
                }
            }
        }
        return instance;
    }
}
