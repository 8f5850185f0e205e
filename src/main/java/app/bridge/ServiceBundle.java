/*
 * Immutable holder for an executor, an l6.d_2 store, a TaskStateListener and an m6.a_2 manager,
 * all passed in together through the constructor.
 */
package app.bridge;

import java.util.concurrent.Executor;

public final class ServiceBundle {
    public final Executor executor;
    public final TaskStateListener holder;
    public final m6.a_2 manager;
    public final l6.d_2 store;

    public ServiceBundle(Executor executor, l6.d_2 store, TaskStateListener holder, m6.a_2 manager) {
        this.executor = executor;
        this.store = store;
        this.holder = holder;
        this.manager = manager;
    }
}
