/*
 * Gathers every LibraryVersion registered with the resolver and pairs them with one shared
 * HeartbeatStore, created on first use, to build a HeartbeatUserAgent.
 */
package libversion;

import java.util.Set;

import inject.ComponentFactory;
import inject.ComponentResolver;
import inject.Key2;
import inject.Resolver;

public final class HeartbeatComponent implements ComponentFactory {

    public static final HeartbeatComponent INSTANCE = new HeartbeatComponent();

    @Override
    public final Object create(Resolver resolver) {
        Key2 key = Key2.unqualified(LibraryVersion.class);
        // The resolver passed in must be a ComponentResolver, or the cast throws.
        Set set = ((ComponentResolver) resolver).setOf(key);
        // lazily created shared store (double-checked locking)
        HeartbeatStore store = HeartbeatStore.INSTANCE;
        if (store == null) {
            synchronized (HeartbeatStore.class) {
                store = HeartbeatStore.INSTANCE;
                if (store == null) {
                    // The no-argument constructor gives a store whose source is an empty HashSet,
                    // the form HeartbeatUserAgent reads.
                    store = new HeartbeatStore();
                    HeartbeatStore.INSTANCE = store;
                }
            }
        }
        return new HeartbeatUserAgent(set, store);
    }
}
