/*
 * Process-wide cache of AdNetworkAdapter instances keyed by provider id, each created on first
 * request from the class named by the AdInitializer that AdDataManager returns for that id.
 */
package ads;

import android.util.SparseArray;

import ad.config.AdDataManager;
import ads.adapter.AdInitializer;

public final class AdProviderCache {

    public static final SparseArray<AdNetworkAdapter> adapters = new SparseArray<>();

    public static AdNetworkAdapter getAdapter(int providerId) {
        // The array itself is the lock, so lookup, creation and insertion happen as one step and
        // two callers of this method never build separate adapters for one id.
        synchronized (adapters) {
            AdNetworkAdapter adapter = adapters.get(providerId);
            if (adapter == null) {
                AdInitializer initializer = AdDataManager.getInstance().getItem(providerId);
                if (initializer != null) {
                    Class targetClass = initializer.getTaskClass();
                    if (targetClass != null) {
                        try {
                            adapter = (AdNetworkAdapter) targetClass.newInstance();
                        } catch (IllegalAccessException e) {
                            adapter = null;
                            e.printStackTrace();
                        } catch (InstantiationException e) {
                            adapter = null;
                            e.printStackTrace();
                        }
                    }
                    // Failures are not stored, so a later call retries; null is returned when
                    // there is no initializer, no class, or instantiation fails. A class that is
                    // not an AdNetworkAdapter throws ClassCastException instead.
                    if (adapter != null) {
                        adapters.put(providerId, adapter);
                    }
                }
            }
            return adapter;
        }
    }
}
