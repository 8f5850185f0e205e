/*
 * Provider of a set that is built once from several element providers. The first get calls each
 * provider, collects the results into a concurrent set and then drops the provider collection.
 * Later calls return a read-only view of that cached set.
 */
package inject;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import ib.b_2;

public final class SetProvider<T> implements b_2<Set<T>> {

    //尚未解析的Provider集合，解析完成后置空
    public volatile Set<b_2<T>> providers;

    public volatile Set<T> resolvedSet = null;

    public SetProvider(Collection<b_2<T>> providers) {
        this.providers = Collections.newSetFromMap(new ConcurrentHashMap<b_2<T>, Boolean>());
        this.providers.addAll(providers);
    }

    @Override
    public Set<T> get() {
        // The check on volatile resolvedSet is repeated under the lock, so the providers are
        // polled at most once, even when several threads call get at the same time.
        if (resolvedSet == null) {
            synchronized (this) {
                if (resolvedSet == null) {
                    Set<T> set = Collections.newSetFromMap(new ConcurrentHashMap<T, Boolean>());
                    synchronized (this) {
                        for (b_2<T> provider : providers) {
                            // Equal elements collapse into one entry. A provider that returns null
                            // makes add throw NullPointerException, because ConcurrentHashMap
                            // rejects null keys.
                            set.add(provider.get());
                        }
                        resolvedSet = set;
                        providers = null;//轮询一遍后 让GC自动回收
                    }
                }
            }
        }
        //不允许外界修改内部Set集合，或强制外界修改时抛异常
        return Collections.unmodifiableSet(resolvedSet);
    }
}
