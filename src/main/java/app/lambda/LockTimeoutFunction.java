/*
 * Shares three singleton instances across several callback interfaces, with kind selecting what
 * apply_2 does. Kind 0 reports whether a Database passes its integrity check. Every other kind
 * wraps the given Throwable in a SynchronizationException and throws it instead of returning. Both
 * fromBundle methods ignore kind and hand off to static restore methods.
 */
package app.lambda;

import android.os.Bundle;

import com.applovin.exoplayer2.am_2;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.PercentageRating;

import eventstore.EventStore;
import functions.Mapper;
import storage.Database;
import transport.PayloadEncoding;

public final class LockTimeoutFunction implements
   Mapper,
   com.applovin.exoplayer2.g_2.a_2,
   Bundleable.Creator,
   EventStore.Operation
{

    public static final LockTimeoutFunction KIND_0 = new LockTimeoutFunction(0);
    public static final LockTimeoutFunction KIND_1 = new LockTimeoutFunction(1);
    public static final LockTimeoutFunction KIND_3 = new LockTimeoutFunction(3);

    public final int kind;

    public LockTimeoutFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply_2(Object object1) {
        switch (kind) {
            case 0:
                Database db = (Database) object1;
                return db.isIntegrityOk();
            default:
                Throwable throwable = (Throwable) object1;
                PayloadEncoding encoding = EventStore.defaultEncoding;
                // Callers must expect this path to throw on every call; the cause is kept so the
                // original failure stays visible.
                throw new SynchronizationException("Timed out while trying to acquire the lock.", throwable);
        }
    }

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle_2(Bundle bundle) {
        return am_2.b(bundle);
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        return PercentageRating.b(bundle);
    }

}
