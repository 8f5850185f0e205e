/*
 * Defines a callback interface whose methods all default to doing nothing, and a nested dispatcher
 * a_2 that relays calls to one listener through an Android Handler. Each public dispatcher method
 * returns at once after posting a task. The task classes shown here call one of a_2's static
 * helpers, which runs the matching private method on the handler's thread. The handler is kept
 * only when there is a listener, so without one every public call is a no-op.
 */
package com.applovin.exoplayer2.m;

import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.b.d0_2;
import com.applovin.exoplayer2.h.c0_2;
import com.applovin.exoplayer2.l.ai_2;
import com.applovin.exoplayer2.v_2;

public interface n_2 {

    final class a_2 {
        @Nullable
        private final Handler a;
        @Nullable
        private final n_2 b;

        public a_2(@Nullable Handler handler, @Nullable n_2 listener) {
            // A null listener leaves the handler null too, and every public method tests that
            // field before posting.
            this.a = listener != null ? com.applovin.exoplayer2.l.a_2.b(handler) : null;
            this.b = listener;
        }

        private void b(String name, long timestampMs, long durationMs) {
            ai_2.a(b).a(name, timestampMs, durationMs);
        }

        private void c(com.applovin.exoplayer2.c.e_2 counters) {
            counters.a();
            ai_2.a(b).b(counters);
        }

        private void d(com.applovin.exoplayer2.c.e_2 counters) {
            ai_2.a(b).a(counters);
        }

        /**
         * The deprecated single-argument callback fires first, then the two-argument one, so a
         * listener that overrides either one still sees the format.
         */
        private void b(v_2 format, com.applovin.exoplayer2.c.h_2 evaluation) {
            ai_2.a(b).a_(format);
            ai_2.a(b).a(format, evaluation);
        }

        private void b(Exception error) {
            ai_2.a(b).a(error);
        }

        private void b(String name) {
            ai_2.a(b).a(name);
        }

        private void a(Object output, long timeMs) {
            ai_2.a(b).a(output, timeMs);
        }

        private void b(int count, long elapsedMs) {
            ai_2.a(b).a(count, elapsedMs);
        }

        private void b(long offset, int count) {
            ai_2.a(b).a(offset, count);
        }

        private void b(o_2 size) {
            ai_2.a(b).a(size);
        }

        /**
         * The lambda captures the count and elapsed time and delivers them through the private
         * b(int, long).
         */
        public void a(int count, long elapsedMs) {
            Handler handler = this.a;
            if (handler != null) {
                handler.post(() -> b(count, elapsedMs));
            }
        }

        /**
         * A u_2 of type 0 leads to the static b, and from there to the private b with the same
         * three values.
         */
        public void a(String name, long timestampMs, long durationMs) {
            Handler handler = this.a;
            if (handler != null) {
                handler.post(new u_2(this, name, timestampMs, durationMs, 0));
            }
        }

        public void a(v_2 format, @Nullable com.applovin.exoplayer2.c.h_2 evaluation) {
            Handler handler = this.a;
            if (handler != null) {
                handler.post(new c0_2(this, format, evaluation, 1));
            }
        }

        public void a(long offset, int count) {
            Handler handler = this.a;
            if (handler != null) {
                handler.post(() -> b(offset, count));
            }
        }

        /**
         * counters.a() comes before the handler check, so it runs on the calling thread even when
         * no listener exists.
         */
        public void b(com.applovin.exoplayer2.c.e_2 counters) {
            counters.a();
            Handler handler = this.a;
            if (handler != null) {
                handler.post(new r_2(this, counters, 0));
            }
        }

        /**
         * An s_2 of type 0 calls the static h, which runs the private b(o_2).
         */
        public void a(o_2 size) {
            Handler handler = this.a;
            if (handler != null) {
                handler.post(new s_2(this, size, 0));
            }
        }

        /**
         * A q_2 of type 0 calls the static e, which runs the private d; unlike b(counters), this
         * path never calls counters.a().
         */
        public void a(com.applovin.exoplayer2.c.e_2 counters) {
            Handler handler = this.a;
            if (handler != null) {
                handler.post(new q_2(this, counters, 0));
            }
        }

        /**
         * The time is read before posting, so it marks when the event was raised rather than when
         * the handler runs it.
         */
        public void a(Object output) {
            if (this.a != null) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                this.a.post(new t_2(this, output, elapsedRealtime, 0));
            }
        }

        public void a(String name) {
            Handler handler = this.a;
            if (handler != null) {
                handler.post(new d0_2(this, name, 1));
            }
        }

        public void a(Exception error) {
            Handler handler = this.a;
            if (handler != null) {
                handler.post(new com.applovin.exoplayer2.b.c0_2(this, error, 1));
            }
        }

        /**
         * Each static helper runs one private method on the given dispatcher; the task classes
         * reach the private delivery code only through these helpers.
         */
        public static void b(a_2 dispatcher, String name, long timestampMs, long durationMs) {
            dispatcher.b(name, timestampMs, durationMs);
        }

        public static void d(a_2 dispatcher, com.applovin.exoplayer2.c.e_2 counters) {
            dispatcher.c(counters);
        }

        public static void c(a_2 dispatcher, v_2 format, com.applovin.exoplayer2.c.h_2 evaluation) {
            dispatcher.b(format, evaluation);
        }

        public static void a(a_2 dispatcher, Exception error) {
            dispatcher.b(error);
        }

        public static void f(a_2 dispatcher, String name) {
            dispatcher.b(name);
        }

        public static void e(a_2 dispatcher, com.applovin.exoplayer2.c.e_2 counters) {
            dispatcher.d(counters);
        }

        public static void j(a_2 dispatcher, Object output, long timeMs) {
            dispatcher.a(output, timeMs);
        }

        public static void h(a_2 dispatcher, o_2 size) {
            dispatcher.b(size);
        }
    }

    /**
     * Every callback has an empty default body, so an implementation overrides only the events it
     * needs.
     */
    default void a(String name, long timestampMs, long durationMs) {
    }

    default void b(com.applovin.exoplayer2.c.e_2 counters) {
    }

    @Deprecated
    default void a_(v_2 format) {
    }

    default void a(v_2 format, @Nullable com.applovin.exoplayer2.c.h_2 evaluation) {
    }

    default void a(String name) {
    }

    default void a(com.applovin.exoplayer2.c.e_2 counters) {
    }

    default void a(Object output, long timeMs) {
    }

    default void a(int count, long elapsedMs) {
    }

    default void a(long offset, int count) {
    }

    default void a(o_2 size) {
    }

    default void a(Exception error) {
    }
}
