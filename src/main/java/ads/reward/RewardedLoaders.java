package ads.reward;

import java.util.HashMap;

/**
 * Holds one load adapter per rewarded ad id (the rewarded twin of app.banner.BannerCache).
 */
public final class RewardedLoaders {
    public static volatile RewardedLoaders instance;

    /**
     * Raw map: keys are ad id strings, values are read as AdLoadListener.
     */
    public HashMap loaders = new HashMap();

    public static RewardedLoaders getInstance() {
        if (instance == null) {
            synchronized (RewardedLoaders.class) {
                if (instance == null) {
                    instance = new RewardedLoaders();
                }
            }
        }
        return instance;
    }
}
