/*
 * Implements several callback interfaces in one class, served through seven shared singletons
 * whose kind picks the behavior of apply_2 and release. With kind 0, apply_2 takes a Database and
 * returns null; every other kind reads a Cursor of stored rows into a list of Route objects. d
 * registers three report handlers when it is enabled and ApiHosts is initialized. Both fromBundle
 * methods hand off to static restorers, and release chooses between two static release calls by
 * kind.
 */
package app.lambda;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Base64;

import com.applovin.exoplayer2.aq;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.drm.DrmSessionManager;

import codec.PriorityMapping;
import config.ApiHosts;
import delivery.Route;
import delivery.RouteImpl;
import eventstore.EventStore;
import functions.Mapper;
import storage.Database;
import transport.DeliveryPriority;
import transport.PayloadEncoding;

import java.util.ArrayList;

public final class EventCursorParser implements
    Mapper,
    Bundleable.Creator,
    com.applovin.exoplayer2.g_2.a_2,
    com.applovin.exoplayer2.d.h_2.a_2,
    com.facebook.internal.t_2.a_2,
    EventStore.Operation,
    DrmSessionManager.DrmSessionReference
{

    /**
     * The instances hold no state beyond kind, so callers share them instead of creating new ones;
     * the number is what apply_2 and release switch on.
     */
    public static final EventCursorParser KIND_0 = new EventCursorParser(0);
    public static final EventCursorParser KIND_1 = new EventCursorParser(1);
    public static final EventCursorParser KIND_2 = new EventCursorParser(2);
    public static final EventCursorParser KIND_3 = new EventCursorParser(3);
    public static final EventCursorParser KIND_4 = new EventCursorParser(4);
    public static final EventCursorParser KIND_5 = new EventCursorParser(5);
    public static final EventCursorParser KIND_6 = new EventCursorParser(6);

    public final int kind;

    public EventCursorParser(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply_2(Object object1) {
        switch (kind) {
            case 0:
                Database db = (Database) object1;
                return null;
            default:
                // Each row must hold the route name in column 1, an integer priority in column 2
                // and an optional Base64 payload in column 3; column 0 is not read.
                Cursor cursor = (Cursor) object1;
                PayloadEncoding encoding = EventStore.defaultEncoding;
                ArrayList ret = new ArrayList<>();
                // moveToNext walks on from the cursor's current position, so a cursor already
                // advanced yields only its remaining rows, and an empty cursor returns an empty
                // list.
                while (cursor.moveToNext()) {
                    Route.Builder builder = Route.builder();
                    builder.setName(cursor.getString(1));
                    DeliveryPriority priority = PriorityMapping.fromValue(cursor.getInt(2));
                    // The cast relies on Route.builder() returning a RouteImpl.Builder, whose
                    // priority and extras fields are then set directly.
                    RouteImpl.Builder event = (RouteImpl.Builder) builder;
                    event.priority = priority;
                    String string = cursor.getString(3);
                    // A null column leaves extras null rather than an empty array; flag 0 is
                    // Base64.DEFAULT, so a malformed string throws IllegalArgumentException and
                    // stops the whole read.
                    byte[] payload = string == null ? null : Base64.decode(string, 0);
                    event.extras = payload;
                    ret.add(event.build());
                }
                return ret;
        }
    }

    @Override
    public final void d(boolean enabled) {
        ApiHosts instance = ApiHosts.INSTANCE;
        // Both conditions must hold: a disabled call, or one made before ApiHosts is initialized,
        // registers nothing.
        if (enabled && ApiHosts.isInitialized()) {
            com.facebook.internal.t_2 manager = com.facebook.internal.t_2.a;
            // Registers one handler for each of the three report types: crash, error and ANR.
            com.facebook.internal.t_2.a(com.facebook.internal.t_2.b_2.CrashReport, com.applovin.exoplayer2.e.i.b0_2.e);
            com.facebook.internal.t_2.a(com.facebook.internal.t_2.b_2.ErrorReport, com.applovin.exoplayer2.e.j.e_2.g);
            com.facebook.internal.t_2.a(com.facebook.internal.t_2.b_2.AnrReport, com.applovin.exoplayer2.d.x_2.g);
        }
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        return Player.Commands.a(bundle);
    }

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle_2(Bundle bundle) {
        return aq.b(bundle);
    }

    @Override
    public final void release() {
        switch (kind) {
            // Only kind 2 takes the first release path; every other kind calls
            // DrmSessionReference.c().
            case 2:
                com.applovin.exoplayer2.d.h_2.a_2.b();
                break;
            default:
                DrmSessionManager.DrmSessionReference.c();
                break;
        }
    }
}
