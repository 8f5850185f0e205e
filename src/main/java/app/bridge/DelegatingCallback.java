/*
 * Wraps two stored objects, owner and key, so that each interface method can pass both to a fixed
 * call. Their types depend on which method is used. The Task continuation removes a request key
 * from a registry map under the registry's lock and passes the task through unchanged. The other
 * methods combine two consumers, run an s_2 context through a worker, or deliver video size
 * changes to analytics listeners.
 */
package app.bridge;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.fi.NonNullConsumerUtils;

import e6.s_2;
import app.bridge.n_2;
import app.parcel.z_2;

public final class DelegatingCallback implements m6.a_2.a_3, ListenerSet.Event, Continuation, NonNullConsumer {
    public final Object key;

    public final Object owner;

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        z_2 registry = (z_2) this.owner;
        String requestKey = (String) this.key;
        // Removal runs under the registry's monitor, so it is serialized with any other code that
        // synchronizes on the same object.
        synchronized (registry) {
            registry.b.remove(requestKey);
            // Returning the original task means later continuations see the same result or
            // failure.
            return task;
        }
    }

    public DelegatingCallback(Object owner, Object key) {
        this.owner = owner;
        this.key = key;
    }

    @Override // com.smaato.sdk.video.fi.NonNullConsumer
    public final void accept(Object obj) {
        // Here owner and key are both consumers, and the argument is handed to both through
        // NonNullConsumerUtils.a.
        NonNullConsumerUtils.a((NonNullConsumer) this.owner, (NonNullConsumer) this.key, obj);
    }

    @Override // m6.a_2.a_3
    public final Object execute() {
        n_2 worker = (n_2) this.owner;
        s_2 transportContext = (s_2) this.key;
        // Passes the transport context to the worker's c.H and returns its result.
        return worker.c.H(transportContext);
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        AnalyticsCollector.m0((AnalyticsListener.EventTime) this.owner, (VideoSize) this.key, (AnalyticsListener) obj);
    }
}
