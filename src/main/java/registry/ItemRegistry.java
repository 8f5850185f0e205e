/*
 * Collects ad SDK initializers in a sparse array keyed by each one's getSdkVersion value.
 */
package registry;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import ads.adapter.AdInitializer;

public final class ItemRegistry {

    public SparseArray<AdInitializer> items;

    public static final class Builder {
        public SparseArray<AdInitializer> items = new SparseArray<>();

        public final Builder addItem(@NonNull AdInitializer adInitializer) {
            int sdkVersion = adInitializer.getSdkVersion();
            // The first initializer for a key wins; later ones with the same key are silently
            // ignored.
            if (items.get(sdkVersion) == null) {
                items.put(sdkVersion, adInitializer);
            }
            return this;
        }

    }

}
