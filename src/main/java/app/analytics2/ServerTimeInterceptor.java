/*
 * OkHttp interceptor that estimates server time from the HTTP Date header. The estimate is kept as
 * an offset from elapsedRealtime, taken from the fastest round trip seen so far. currentServerTime
 * returns the local wall clock unless it falls outside a window around that estimate.
 */
package app.analytics2;

import android.os.SystemClock;

import java.io.IOException;
import java.util.Date;

import okhttp3.Response;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;

public final class ServerTimeInterceptor implements Interceptor {

    public static final ServerTimeInterceptor INSTANCE = new ServerTimeInterceptor();

    public long serverTimeOffset;
    public boolean hasServerTime;
    /**
     * Long.MAX_VALUE means no sample has been taken yet. The offset and hasServerTime change only
     * under this instance's lock.
     */
    public volatile long maxRoundTrip = Long.MAX_VALUE;

    public static long currentServerTime() {
        ServerTimeInterceptor instance = INSTANCE;
        synchronized (instance) {
            long now = System.currentTimeMillis();
            if (instance.hasServerTime) {
                long next = instance.serverTimeOffset + SystemClock.elapsedRealtime();
                long rt = instance.maxRoundTrip;
                // With maxRoundTrip at 300 ms, the local time is kept while it lies in [estimate,
                // estimate + 100 ms]; otherwise the estimate is returned.
                if (rt != Long.MAX_VALUE && (now < next || now > next + rt / 3)) {
                    now = next;
                }
            }
            return now;
        }
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Interceptor.Chain realChain = chain;
        Request request = realChain.request();
        long t1 = SystemClock.elapsedRealtime();
        Response response = realChain.proceed(request);
        long t2 = SystemClock.elapsedRealtime();
        long roundTrip = t2 - t1;

        Headers headers = response.headers();
        // Only a response faster than the best so far may replace the sample. The check is
        // repeated under the lock, because another thread may have stored a faster one in the
        // meantime.
        if (headers != null && roundTrip < maxRoundTrip) {
            try {
                String dateStr = headers.get("Date");
                Date date = dateStr != null ? headers.getDate("Date") : null;
                if (date != null) {
                    long serverTime = date.getTime();
                    synchronized (this) {
                        if (roundTrip < maxRoundTrip) {
                            // The offset uses the time the response arrived, and the Date header
                            // has one-second resolution.
                            serverTimeOffset = serverTime - SystemClock.elapsedRealtime();
                            hasServerTime = true;
                            maxRoundTrip = roundTrip;
                        }
                    }
                }
            } catch (Throwable ignore) {
            }
        }
        return response;
    }
}
