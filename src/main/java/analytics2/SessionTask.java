/*
 * Handles one foreground or background transition against the session state shared with
 * SessionReport. Foreground starts a new session when there is no earlier end, when the gap since
 * that end exceeds SUBSEQUENT_SESSION_INTERVAL, or when no session id is kept; otherwise it starts
 * a sub-session in the same session. Background records the end and tracks an end event whose
 * session duration adds this sub-session to the running total.
 */
package analytics2;

import android.content.Context;
import android.os.SystemClock;

import app.analytics2.AnalyticsManager;

import com.facebook.appevents.t_2;

import java.util.concurrent.Callable;

public final class SessionTask implements Callable {
    public final Context context;
    public final int eventType;

    public SessionTask(Context context, int eventType) {
        this.context = context;
        this.eventType = eventType;
    }

    @Override
    public final Object call() {
        Context context = this.context;
        int eventType = this.eventType;

        long currentTimeMs = System.currentTimeMillis();
        long elapsedRealtimeMs = SystemClock.elapsedRealtime();

        // 1 matches SessionReport.TYPE_SESSION_STARTED; every other value is handled as
        // background.
        if (1 == eventType) {
            long subEndTime = t_2.d(SessionReport.KEY_SUB_END_TIME, -1L);
            if (-1L == subEndTime) {//first session
                SessionReport.startNewSession(context, currentTimeMs, elapsedRealtimeMs);
            } else { // no-first session

                long duration;
                long temp = currentTimeMs - subEndTime;
                // When an end was recorded in this process, the elapsed-realtime gap replaces the
                // wall-clock one, so changes to the system clock do not affect it.
                if (SessionReport.sessionEndElapsed != -1L) {
                    temp = elapsedRealtimeMs - SessionReport.sessionEndElapsed;
                }
                duration = Math.abs(temp);

                // Example: a gap of 2,400,000 ms exceeds 1,800,000 and starts a new session, while
                // 600,000 ms continues the old one.
                if (duration > SessionReport.SUBSEQUENT_SESSION_INTERVAL) { //new session
                    SessionReport.startNewSession(context, currentTimeMs, elapsedRealtimeMs);
                } else { // not new session

                    long sessionId = t_2.d(SessionReport.KEY_SESSION_ID, -1L);

                    if (-1L == sessionId) {//session is not started
                        SessionReport.startNewSession(context, currentTimeMs, elapsedRealtimeMs);
                    } else {//new sub session
                        t_2.i(SessionReport.KEY_SUB_END_TIME);
                        SessionReport.sessionEndElapsed = -1L;
                        SessionReport.sessionStartElapsed = elapsedRealtimeMs;

                        long subSessionId = currentTimeMs + 1;

                        t_2.g(SessionReport.KEY_SUB_SESSION_ID, subSessionId);

                        SessionReport report = new SessionReport(SessionReport.TYPE_SESSION_STARTED, sessionId, 0L, subSessionId, 0L);
                        AnalyticsManager.instance.track(report);
                    }
                }
            }
        } else { // background
            t_2.g(SessionReport.KEY_SUB_END_TIME, currentTimeMs);
            SessionReport.sessionEndElapsed = elapsedRealtimeMs;

            long sessionId = t_2.d(SessionReport.KEY_SESSION_ID, -1L);
            long subSessionId = t_2.d(SessionReport.KEY_SUB_SESSION_ID, -1L);
            long subSessionStartElapsedTime = SessionReport.sessionStartElapsed;

            // Clearing the start means a second background event with no foreground between them
            // takes the first-report branch.
            SessionReport.sessionStartElapsed = -1L;

            if (-1L == sessionId || -1L == subSessionId) {
                subSessionStartElapsedTime = -1L;
            }

            SessionReport report;
            if (-1L == subSessionStartElapsedTime) {

                //first report:  background event receives before started
                t_2.g(SessionReport.KEY_SESSION_DURATION, 1L);
                // With no usable start, a synthetic session is reported: its id is currentTimeMs,
                // the sub-session id is one higher, and both durations are 1. The kept total also
                // restarts at 1.
                report = new SessionReport(SessionReport.TYPE_SESSION_ENDED, currentTimeMs, 1L, 1L + currentTimeMs, 1L);
            } else {
                // Example: a start of 10,000 and a current reading of 70,000 give a sub-session of
                // 60,000. With 120,000 already kept, the session total becomes 180,000. A
                // non-positive difference is raised to 1 so that getBody still writes it.
                long subSessionDuration = elapsedRealtimeMs - subSessionStartElapsedTime;
                if (subSessionDuration <= 0) {
                    subSessionDuration = 1L;
                }
                long sessionDuration = subSessionDuration;

                sessionDuration += t_2.d(SessionReport.KEY_SESSION_DURATION, 0L);
                t_2.g(SessionReport.KEY_SESSION_DURATION, sessionDuration);

                report = new SessionReport(SessionReport.TYPE_SESSION_ENDED, sessionId, sessionDuration, subSessionId, subSessionDuration);

            }
            AnalyticsManager.instance.track(report);
        }

        return null;
    }
}
