/*
 * Holds one immutable session event and turns it into a one-element JSON array under "session".
 * startNewSession resets the values kept under the KEY_ constants through t_2 and sets the shared
 * elapsed-time fields that SessionTask reads and writes. It then tracks a start event whose
 * session id is the wall-clock start time.
 */
package analytics2;

import android.content.Context;

import app.analytics2.AnalyticsManager;
import app.analytics2.ServerTimeInterceptor;
import app.events.ReportStrategy;

import com.facebook.appevents.t_2;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class SessionReport extends ReportStrategy {
    /**
     * session start event
     */
    static final int TYPE_SESSION_STARTED = 1;
    /**
     * session ended event
     */
    static final int TYPE_SESSION_ENDED = 2;

    static final long SUBSEQUENT_SESSION_INTERVAL = 1000L * 60 * 30;//half hour
    public static final int DEFAULT_TYPE = 0;

    static final String KEY_SESSION_ID = "key_session_id";
    static final String KEY_SUB_SESSION_ID = "key_sub_session_id";
    static final String KEY_SUB_END_TIME = "key_sub_end_time";
    static final String KEY_SESSION_DURATION = "key_session_duration";

    /**
     * Elapsed-realtime readings of the current sub-session's start and end, shared with
     * SessionTask; -1 means not set.
     */
    public static volatile long sessionStartElapsed = -1L;
    public static volatile long sessionEndElapsed = -1L;
    public final int type;
    public final long sessionId;
    public final long sessionDuration;

    public final long timestamp;
    public final long subSessionId;
    public final long subSessionDuration;

    public SessionReport(int type, long sessionId, long sessionDuration, long subSessionId, long subSessionDuration) {
        this.type = type;
        this.sessionId = sessionId;
        this.sessionDuration = sessionDuration;
        this.subSessionId = subSessionId;
        this.subSessionDuration = subSessionDuration;

        // The timestamp is fixed when the report is built, not when getBody runs.
        timestamp = ServerTimeInterceptor.currentServerTime();
    }

    public static void startNewSession(Context context, long currentTimeMs, long elapsedRealtimeMs) {
        t_2.i(KEY_SESSION_DURATION);
        t_2.g(KEY_SESSION_ID, currentTimeMs);
        t_2.i(KEY_SUB_END_TIME);

        // A new session has no end yet, and its start is the elapsed time that a later background
        // event subtracts from.
        sessionEndElapsed = -1L;
        sessionStartElapsed = elapsedRealtimeMs;

        // Adding 1 keeps the sub-session id apart from the session id: a start at 5000 gives
        // session 5000 and sub-session 5001.
        long subSessionId = currentTimeMs + 1;
        t_2.g(KEY_SUB_SESSION_ID, subSessionId);

        SessionReport report = new SessionReport(TYPE_SESSION_STARTED, currentTimeMs, 0L, subSessionId, 0L);
        AnalyticsManager.instance.track(report);
    }

    @Override
    public final JsonArray getBody(Context context) {
        JsonArray journal = new JsonArray();
        try {
            JsonObject object = new JsonObject();
            object.addProperty("event", "session");
            object.addProperty("type", type);
            // Only positive durations are written; start events pass 0, so they carry neither
            // duration field.
            if (sessionDuration > 0L) {
                object.addProperty("session_duration", sessionDuration);
            }

            // Ids are sent as suffixed strings, so 5000 becomes "5000_n1".
            object.addProperty("session_id", sessionId + "_n1");

            if (subSessionDuration > 0L) {
                object.addProperty("sub_session_duration", subSessionDuration);
            }
            object.addProperty("sub_session_id", subSessionId + "_n1");
            object.addProperty("timestamp", timestamp);
            journal.add(object);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return journal;
    }
}
