/*
 * Provider that builds a new ServiceBundle from four injected providers. The constructor's order
 * (executor, store, holder, manager) matches the ServiceBundle constructor.
 */
package app.bridge;

import java.util.concurrent.Executor;

public final class ServiceBundleProvider implements rl.a_2 {
    public final rl.a_2<Executor> executorSource;
    public final rl.a_2<TaskStateListener> holderSource;

    public final rl.a_2<l6.d_2> storeSource;
    public final rl.a_2<m6.a_2> managerSource;

    public ServiceBundleProvider(rl.a_2<Executor> executorSource, rl.a_2<l6.d_2> storeSource, rl.a_2<TaskStateListener> holderSource, rl.a_2<m6.a_2> managerSource) {
        this.executorSource = executorSource;
        this.storeSource = storeSource;
        this.holderSource = holderSource;
        this.managerSource = managerSource;
    }

    @Override
    public final Object get() {
        // Creates a new bundle and calls get on every source on each call. Whether those parts are
        // shared between bundles depends on the sources themselves.
        return new ServiceBundle(this.executorSource.get(), this.storeSource.get(), this.holderSource.get(), this.managerSource.get());
    }
}
