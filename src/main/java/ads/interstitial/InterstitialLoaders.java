package ads.interstitial;

import java.util.HashMap;

/**
 * Holds one load adapter per interstitial ad id (the interstitial twin of app.banner.BannerCache).
 */
public final class InterstitialLoaders {
    public static volatile InterstitialLoaders instance;

    /**
     * Raw map: keys are ad id strings, values are read as AdLoadListener.
     */
    public HashMap loaders = new HashMap();

    public static InterstitialLoaders getInstance() {
        if (instance == null) {
            synchronized (InterstitialLoaders.class) {
                if (instance == null) {
                    instance = new InterstitialLoaders();
                }
            }
        }
        return instance;
    }
}
