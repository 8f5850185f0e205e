/*
 * Stands in for a NativeBridge that becomes available later through a Deferred provider. Query
 * methods read the delegate reference: while it is null, findSession returns the shared NO_OP
 * handle and isReady and hasSession return false. writeLog never reads delegate; it hands a
 * NativeLogTask to the provider's whenReady, so each write is carried out against the bridge the
 * provider supplies.
 */
package nativecrash;

import android.util.Log;

import androidx.annotation.NonNull;

import callbacks.BridgeListener;

import deferred.Deferred;

import inject.DeferredProvider;

import java.util.concurrent.atomic.AtomicReference;

import payload.LogPayload;

// Until the delegate is set, lookups fall back to NO_OP and log writes wait on the provider.
public final class DeferredNativeBridge implements NativeBridge {

    public static final EmptyResult NO_OP = new EmptyResult();
    /**
     * Each query reads the reference with a single get, so one call always works on one consistent
     * value, even across threads.
     */
    public final AtomicReference<NativeBridge> delegate = new AtomicReference<>(null);
    public final Deferred<NativeBridge> provider;

    public DeferredNativeBridge(Deferred<NativeBridge> provider) {
        // provider must be a DeferredProvider, because both this constructor and writeLog cast it.
        this.provider = provider;
        ((DeferredProvider) provider).whenReady(new BridgeListener(this));
    }

    @Override
    @NonNull
    public final SessionHandle findSession(@NonNull String sessionId) {
        NativeBridge native_ = delegate.get();
        return native_ == null ? NO_OP : native_.findSession(sessionId);
    }

    @Override
    public final boolean isReady() {
        NativeBridge native_ = delegate.get();
        return native_ != null && native_.isReady();
    }

    @Override
    public final void writeLog(
            @NonNull String sessionId, @NonNull String name, long timestamp, @NonNull LogPayload payload) {
        Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);

        ((DeferredProvider) provider).whenReady(new NativeLogTask(sessionId, name, timestamp, payload));
    }

    @Override
    public final boolean hasSession(@NonNull String sessionId) {
        NativeBridge native_ = delegate.get();
        return native_ != null && native_.hasSession(sessionId);
    }

    /**
     * Empty SessionHandle shared by all calls while no delegate is set, so findSession returns a
     * non-null handle before the bridge exists.
     */
    public static final class EmptyResult implements SessionHandle {}
}
