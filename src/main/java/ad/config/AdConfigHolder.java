/*
 * Process-wide singleton, created lazily with double-checked locking, that carries an AdUnitInfo
 * and an ItemRegistry assigned by other code; hasConfig reports only whether the registry has been
 * set.
 */
package ad.config;

import ads.adapter.AdInitializer;
import registry.AdUnitInfo;
import registry.ItemRegistry;

/**
 * Holder of Different Ad Configs
 */
public final class AdConfigHolder {
    public static AdConfigHolder instance;

    public static AdConfigHolder getInstance() {
        if (instance == null) {
            synchronized (AdConfigHolder.class) {
                if (instance == null) {
                    instance = new AdConfigHolder();
                }
            }
        }
        return instance;
    }

    public AdUnitInfo adConfig;
    public ItemRegistry adDataSource;

    public boolean hasConfig() {
        return adDataSource != null;
    }

    /**
     * Looks the entry up in AdDataManager's registry, not in adDataSource; false when there is no
     * entry or it is not ready.
     */
    public boolean isAdReady(int priority) {
        AdInitializer item = AdDataManager.getInstance().getItem(priority);
        return item != null && item.isReady();
    }
}
