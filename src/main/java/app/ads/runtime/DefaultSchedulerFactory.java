/*
 * Builds a DefaultScheduler from five injected providers, one per constructor dependency. Each get
 * call asks every provider for its value in turn and constructs a new scheduler from them, so
 * whether dependencies are shared between schedulers depends on the providers passed in.
 */
package app.ads.runtime;

import app.bridge.TaskStateListener;

import backends.BackendRegistry;

import inject.InstanceProvider;

import java.util.concurrent.Executor;

import persistence.TaskDispatcher;

import sync.EventPipeline;

public final class DefaultSchedulerFactory implements InstanceProvider {
    public final InstanceProvider<Executor> executorProvider;
    public final InstanceProvider<BackendRegistry> backendRegistryProvider;
    public final InstanceProvider<TaskStateListener> eventStoreProvider;
    public final InstanceProvider<TaskDispatcher> dispatcherProvider;
    public final InstanceProvider<EventPipeline> pipelineProvider;

    public DefaultSchedulerFactory(InstanceProvider<Executor> executorProvider, InstanceProvider<BackendRegistry> backendRegistryProvider, InstanceProvider<TaskStateListener> eventStoreProvider, InstanceProvider<TaskDispatcher> dispatcherProvider, InstanceProvider<EventPipeline> pipelineProvider) {
        this.executorProvider = executorProvider;
        this.backendRegistryProvider = backendRegistryProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.pipelineProvider = pipelineProvider;
    }

    @Override
    public final Object get() {
        // Providers are queried in constructor-parameter order; a provider that throws aborts the
        // call before any scheduler is made.
        Executor executor = this.executorProvider.get();
        BackendRegistry backendRegistry = this.backendRegistryProvider.get();
        TaskStateListener eventStore = this.eventStoreProvider.get();
        TaskDispatcher dispatcher = this.dispatcherProvider.get();
        EventPipeline pipeline = this.pipelineProvider.get();
        // Returned as Object because the raw InstanceProvider interface is implemented.
        return new DefaultScheduler(executor, backendRegistry, eventStore, dispatcher, pipeline);
    }
}
