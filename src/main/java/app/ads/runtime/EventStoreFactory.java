/*
 * Provides a JobTaskScheduler built from an injected context, task dispatcher and schedule config,
 * fetching each from its provider on every get call. The clock provider is not injected but fixed
 * in the constructor.
 */
package app.ads.runtime;

import android.content.Context;

import app.bridge.JobTaskScheduler;
import app.bridge.ScheduleConfig;

import inject.InstanceProvider;

import persistence.TaskDispatcher;

import time.Clock;
import time.ClockProvider;

public final class EventStoreFactory implements InstanceProvider {
    public final InstanceProvider<Context> contextProvider;
    public final InstanceProvider<TaskDispatcher> dispatcherProvider;
    public final InstanceProvider<ScheduleConfig> configProvider;
    public final InstanceProvider<Clock> clockProvider;

    public EventStoreFactory(InstanceProvider contextProvider, InstanceProvider dispatcherProvider, InstanceProvider configProvider) {
        // Only three providers come from the caller; the clock source is the ClockProvider holder
        // singleton.
        ClockProvider clock = ClockProvider.Holder.INSTANCE;
        this.contextProvider = contextProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.configProvider = configProvider;
        this.clockProvider = clock;
    }

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        TaskDispatcher dispatcher = this.dispatcherProvider.get();
        ScheduleConfig config = this.configProvider.get();
        Clock clock = this.clockProvider.get();
        // Each call returns a new scheduler instance.
        return new JobTaskScheduler(context, dispatcher, config);
    }
}
