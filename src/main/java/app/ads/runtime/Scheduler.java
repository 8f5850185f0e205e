/*
 * Accepts an event payload for a transport context and reports completion through a callback.
 */
package app.ads.runtime;

import transport.ResultCallback;

import transportcore.EventPayload;
import transportcore.TransportContext;

public interface Scheduler {
    void schedule(TransportContext transportContext, EventPayload eventPayload, ResultCallback callback);
}
