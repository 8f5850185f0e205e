/*
 * Holds one source object, either a zzdnf or a HashSet depending on the constructor. zzbj and zzbk
 * cast it to zzdnf and set or clear h on its g field under that object's lock. HeartbeatUserAgent
 * casts the same field to a Set.
 */
package libversion;

import com.google.android.gms.ads.internal.zzl;
import com.google.android.gms.internal.ads.zzcxs;
import com.google.android.gms.internal.ads.zzdnf;

import java.util.HashSet;
import java.util.concurrent.Future;

public final class HeartbeatStore implements zzl {

    public static volatile HeartbeatStore INSTANCE;
    public final Object source;

    public HeartbeatStore(zzdnf nativeDownloadRequest) {
        this.source = nativeDownloadRequest;
    }

    public HeartbeatStore() {
        this.source = new HashSet<>();
    }

    @Override
    public final void zzbj() {
        zzdnf nativeDownloadRequest = (zzdnf) this.source;
        zzcxs scheduler = nativeDownloadRequest.g;
        synchronized (scheduler) {
            // Returns at once when h is already true, so a repeated call has no further effect.
            if (scheduler.h) {
                return;
            }

            Future<?> future = scheduler.i;
            // With no live Future, g becomes -1. Otherwise the future is cancelled with
            // interruption, and g is set to f minus the current e.elapsedRealtime() reading.
            if (future == null || future.isCancelled()) {
                scheduler.g = -1;
            } else {
                scheduler.i.cancel(true);
                scheduler.g = scheduler.f - scheduler.e.elapsedRealtime();
            }

            scheduler.h = true;
        }
    }

    @Override
    public final void zzbk() {

        zzdnf nativeDownloadRequest = (zzdnf) this.source;
        zzcxs scheduler = nativeDownloadRequest.g;
        synchronized (scheduler) {
            if (!scheduler.h) {
                return;
            }

            // Calls w0 with g only when g is positive and i was cancelled; h is cleared either
            // way.
            if (scheduler.g > 0L && scheduler.i.isCancelled()) {
                scheduler.w0(scheduler.g);
            }

            scheduler.h = false;
        }
    }
}
