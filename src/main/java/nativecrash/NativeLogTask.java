/*
 * Immutable record of one writeLog call whose accept method replays it unchanged on the
 * NativeBridge taken from the holder; DeferredNativeBridge queues one per write.
 */
package nativecrash;

import deferred.Deferred;
import deferred.Holder;

import payload.LogPayload;

// Forwards a log write to the native bridge once the deferred bridge is available.
public final class NativeLogTask implements Deferred.Listener<NativeBridge> {

    /**
     * These fields mirror writeLog's parameters in order and are fixed at construction.
     */
    public final String sessionId;
    public final String name;
    public final long timestamp;
    public final LogPayload payload;

    public NativeLogTask(String sessionId, String name, long timestamp, LogPayload payload) {
        this.sessionId = sessionId;
        this.name = name;
        this.timestamp = timestamp;
        this.payload = payload;
    }

    @Override
    public final void accept(Holder<NativeBridge> nativeBridgeHolder) {
        nativeBridgeHolder.get().writeLog(sessionId, name, timestamp, payload);
    }
}
