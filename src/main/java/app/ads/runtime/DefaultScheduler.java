/*
 * Schedules transport events asynchronously: schedule wraps its arguments in a kind-0 ActionTask
 * and returns at once, and the task later runs on the executor using the backend registry, event
 * pipeline, dispatcher and event store held here. The callback learns the outcome from that task,
 * not from schedule.
 */
package app.ads.runtime;

import app.bridge.TaskStateListener;

import backends.BackendRegistry;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import persistence.TaskDispatcher;

import sync.EventPipeline;

import transport.ResultCallback;

import transportcore.EventPayload;
import transportcore.TransportContext;
import transportcore.TransportRuntime;

public final class DefaultScheduler implements Scheduler {
    /**
     * Logs under TransportRuntime's class name; ActionTask writes its warnings through this
     * logger.
     */
    public static final Logger LOGGER = Logger.getLogger(TransportRuntime.class.getName());
    public final Executor executor;
    public final BackendRegistry backendRegistry;
    public final TaskStateListener eventStore;
    public final TaskDispatcher taskDispatcher;
    public final EventPipeline eventPipeline;

    public DefaultScheduler(Executor executor, BackendRegistry backendRegistry, TaskStateListener eventStore, TaskDispatcher taskDispatcher, EventPipeline eventPipeline) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.eventStore = eventStore;
        this.taskDispatcher = taskDispatcher;
        this.eventPipeline = eventPipeline;
    }

    @Override
    public final void schedule(TransportContext transportContext, EventPayload eventPayload, ResultCallback callback) {
        // Argument order must match ActionTask's kind-0 casts: callback second, payload third.
        this.executor.execute(new ActionTask(this, transportContext, callback, eventPayload, 0));
    }
}
