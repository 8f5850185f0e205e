package app.analytics2;

import android.os.SystemClock;

import java.io.IOException;
import java.util.Date;

import xm.c0_2;
import xm.s_2;
import xm.u_2;
import xm.z_2;

/**
 * Keeps the offset between the server Date header and elapsedRealtime, taken from the response
 * with the shortest round trip so far.
 */
public final class ServerTimeInterceptor implements u_2 {

    public static final ServerTimeInterceptor INSTANCE = new ServerTimeInterceptor();

    public long serverTimeOffset;
    public boolean hasServerTime;
    public volatile long maxRoundTrip = Long.MAX_VALUE;

    public static long currentServerTime() {
        ServerTimeInterceptor instance = INSTANCE;
        synchronized (instance) {
            long now = System.currentTimeMillis();
            if (instance.hasServerTime) {
                long next = instance.serverTimeOffset + SystemClock.elapsedRealtime();
                long rt = instance.maxRoundTrip;
                // Switches to server time only when the wall clock is behind it, or ahead by more
                // than a third of the best round trip. Otherwise the device clock is returned.
                if (rt != Long.MAX_VALUE && (now < next || now > next + rt / 3)) {
                    now = next;
                }
            }
            return now;
        }
    }

    @Override
    public c0_2 a(u_2.a_2 chain) throws IOException {
        cn.f_2 realChain = (cn.f_2) chain;
        z_2 request = realChain.f;
        long t1 = SystemClock.elapsedRealtime();
        c0_2 response = realChain.c(request);
        long t2 = SystemClock.elapsedRealtime();
        long roundTrip = t2 - t1;

        s_2 headers = response.i;
        // Only a faster round trip replaces the offset, because it bounds the Date header's error
        // more tightly.
        if (headers != null && roundTrip < maxRoundTrip) {
            try {
                String dateStr = headers.a("Date");
                Date date = dateStr != null ? cn.c_2.a(dateStr) : null;
                if (date != null) {
                    long serverTime = date.getTime();
                    synchronized (this) {
                        serverTimeOffset = serverTime - SystemClock.elapsedRealtime();
                        hasServerTime = true;
                    }
                    maxRoundTrip = roundTrip;
                }
            } catch (Throwable ignore) {
            }
        }
        return response;
    }
}
