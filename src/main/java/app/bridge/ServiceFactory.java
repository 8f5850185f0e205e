/*
 * Provider that assembles an n_2 worker. Seven of its dependencies come from injected providers.
 * The two n6.a_2 strategy providers are instead fixed to the singletons n6.b_2.a_2.a and
 * n6.c_2.a_2.a, so callers cannot replace them. Each get call pulls a value from every provider
 * and passes them to the n_2 constructor in a fixed order.
 */
package app.bridge;

import android.content.Context;

import java.util.concurrent.Executor;

import app.bridge.n_2;

public final class ServiceFactory implements rl.a_2 {
    public final rl.a_2<f6.e_2> configProvider;
    public final rl.a_2<Context> contextProvider;
    public final rl.a_2<Executor> executorProvider;
    public final rl.a_2<TaskStateListener> holderProvider;
    public final rl.a_2<l6.d_2> storeProvider;
    public final rl.a_2<l6.c_2> loaderProvider;
    public final rl.a_2<n6.a_2> primaryStrategy;
    public final rl.a_2<n6.a_2> secondaryStrategy;
    public final rl.a_2<m6.a_2> managerProvider;

    public ServiceFactory(rl.a_2 contextProvider, rl.a_2 configProvider, rl.a_2 storeProvider, rl.a_2 holderProvider, rl.a_2 executorProvider, rl.a_2 managerProvider, rl.a_2 loaderProvider) {
        // These fixed instances serve as providers for the two strategy slots, in place of
        // injected ones.
        n6.b_2 primaryClock = n6.b_2.a_2.a;
        n6.c_2 secondaryClock = n6.c_2.a_2.a;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.storeProvider = storeProvider;
        this.holderProvider = holderProvider;
        this.executorProvider = executorProvider;
        this.managerProvider = managerProvider;
        this.primaryStrategy = primaryClock;
        this.secondaryStrategy = secondaryClock;
        this.loaderProvider = loaderProvider;
    }

    @Override
    public final Object get() {
        // The argument order must match the n_2 constructor. The loader comes last, after both
        // strategies, even though it is the final constructor parameter here too.
        return new n_2(this.contextProvider.get(), this.configProvider.get(), this.storeProvider.get(), this.holderProvider.get(), this.executorProvider.get(), this.managerProvider.get(), this.primaryStrategy.get(), this.secondaryStrategy.get(), this.loaderProvider.get());
    }
}
