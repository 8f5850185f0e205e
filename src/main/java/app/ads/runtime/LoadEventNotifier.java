/*
 * Serves two unrelated roles with the same three fields, which each method reads as different
 * types. As an EventPipeline action, execute treats them as scheduler, transport context and
 * payload, storing the event and then asking the event store to schedule work for that context. As
 * a ListenerSet event, invoke forwards them with the listener to an analytics collector call.
 */
package app.ads.runtime;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

import sync.EventPipeline;

import transportcore.EventPayload;
import transportcore.TransportContext;

public final class LoadEventNotifier implements EventPipeline.PipelineAction, ListenerSet.Event {
    public final Object eventTime, loadEventInfo, mediaLoadData;

    public LoadEventNotifier(Object eventTime, Object loadEventInfo, Object mediaLoadData) {
        this.eventTime = eventTime;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public final void invoke(Object listener) {
        AnalyticsCollector.s((AnalyticsListener.EventTime) this.eventTime, (LoadEventInfo) this.loadEventInfo, (MediaLoadData) this.mediaLoadData, (AnalyticsListener) listener);
    }

    @Override
    public final Object execute() {
        DefaultScheduler defaultScheduler = (DefaultScheduler) this.eventTime;
        TransportContext transportContext = (TransportContext) this.loadEventInfo;
        EventPayload eventPayload = (EventPayload) this.mediaLoadData;
        // Persisting comes first so the event is stored before the event store is asked to
        // schedule work for its context.
        defaultScheduler.taskDispatcher.persist(transportContext, eventPayload);
        defaultScheduler.eventStore.schedule(transportContext, 1);
        return null;
    }
}
