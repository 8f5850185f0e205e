/*
 * Lazily created singleton holding the ItemRegistry from which AdConfigHolder.isAdReady fetches
 * AdInitializer entries by id.
 */
package ad.config;

import java.util.concurrent.atomic.AtomicBoolean;

import ads.adapter.AdInitializer;
import registry.ItemRegistry;

/**
 * Config Manager
 */
public final class AdDataManager {
    public static AdDataManager instance;
    public ItemRegistry data;
    public final AtomicBoolean loading = new AtomicBoolean(false);

    public AdDataManager() {
        new AtomicBoolean(false);
    }

    public static AdDataManager getInstance() {
        if (instance == null) {
            synchronized (AdDataManager.class) {
                if (instance == null) {
                    instance = new AdDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * data must be assigned before this is called; the result is the data.items entry stored for
     * id.
     */
    public AdInitializer getItem(int id) {
        return data.items.get(id);
    }
}
