package ads.splash;

import java.util.HashMap;

/**
 * Holds one load adapter per splash ad id (the splash twin of app.banner.BannerCache).
 */
public final class SplashLoaders {
    public static volatile SplashLoaders instance;

    /**
     * Raw map: keys are ad id strings, values are read as AdLoadListener.
     */
    public HashMap loaders = new HashMap();

    public static SplashLoaders getInstance() {
        if (instance == null) {
            synchronized (SplashLoaders.class) {
                if (instance == null) {
                    instance = new SplashLoaders();
                }
            }
        }
        return instance;
    }
}
