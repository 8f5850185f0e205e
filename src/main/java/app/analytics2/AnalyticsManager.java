/*
 * Holds the process-wide analytics state in one shared instance and routes events to
 * EventReporter. start registers ForegroundTracker and, unless disabled is set, initialises
 * AppsFlyer and queues StartupTask; activity callbacks then come back through reportActivityState.
 * track decides whether an event is sent, and dispatchEvent builds its body and submits the
 * cache-and-report work to EventReporter's executor. User id and ana id are read lazily from
 * MmkvHelper and kept in fields.
 */
package app.analytics2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.facebook.appevents.t_2;
import com.google.gson.JsonElement;
import androidx.collection.ArraySet;

import com.google.gson.JsonObject;

import app.events.BehaviorEventTask;
import app.events.EventReporter;
import app.events.ReportStrategy;
import app.storage.MmkvHelper;
import app.util.AppInit;
import app.util.AppUtils;
import deviceutil.DeviceUtils;

import java.util.TimeZone;

public final class AnalyticsManager {
    public static final AnalyticsManager instance = new AnalyticsManager();
    /**
     * When true, start skips AppsFlyer and the startup reports, and setUserId and
     * reportActivityState queue no tasks.
     */
    public static boolean disabled = false;

    public String installId;
    public int cachedAnaId;
    public String userId;
    public Context context;
    public TimeZone timeZone = TimeZone.getTimeZone("GMT-5");
    public String sessionId;
    public String campaign;
    public String apiKey;
    public String language;
    public String channel;
    public String appToken;
    public String deviceToken;
    /**
     * Class names of activities that create no InteractLaunchReport and whose start does not move
     * the app into the foreground.
     */
    public final ArraySet<String> excludedActivities = new ArraySet<>(0);

    public static String getUserId(Context context) {
        AnalyticsManager mgr = instance;
        // Loaded from storage once; a failed read caches an empty, non-null string, so storage is
        // not read again.
        if (mgr.userId == null) {
            String value;
            try {
                value = MmkvHelper.decodeString("ana.userId");
            } catch (Throwable e) {
                value = "";
            }
            mgr.userId = value;
        }
        return mgr.userId;
    }

    // Stores the value; reports a change only when a different value was stored before.
    public static boolean saveIfChanged(Context ctx, String key, String value) {
        String existing;
        try {
            existing = MmkvHelper.decodeString(key);
        } catch (Throwable e) {
            existing = "";
        }
        // Nothing stored yet, as on a first launch, returns false; stored "30" with new "31"
        // returns true; stored "31" with new "31" returns false without calling t_2.h.
        if (TextUtils.isEmpty(existing)) {
            t_2.h(key, value);
        } else if (!value.equals(existing)) {
            t_2.h(key, value);
            return true;
        }
        return false;
    }

    public final void start(Context context) {
        if (disabled) {
            AppInit.init(context, null);
        } else {
            AppsFlyerTracker.initAppsFlyer(context, installId, getAnaId());
            AppInit.init(context, new StartupTask(this));
        }
        ForegroundTracker tracker = ForegroundTracker.instance;
        try {
            Application app = context instanceof Application ? (Application) context : (Application) context.getApplicationContext();
            // Unregistering first keeps repeated start calls from registering the tracker twice,
            // which would double every lifecycle callback.
            app.unregisterActivityLifecycleCallbacks(tracker);
            app.registerActivityLifecycleCallbacks(tracker);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setUserId(String userId) {
        Context context = this.context;
        // The stored id is loaded first so previousUserId reflects the persisted value even on the
        // first call in this process.
        if (this.userId == null) {
            String stored;
            try {
                stored = MmkvHelper.decodeString("ana.userId");
            } catch (Throwable e) {
                stored = "";
            }
            this.userId = stored;
        }
        String previousUserId = this.userId;
        this.userId = userId;
        // A null or empty id still replaces the field but is not passed to t_2.h.
        if (!TextUtils.isEmpty(userId)) {
            t_2.h("ana.userId", this.userId);
        }
        if (!disabled) {
            UserIdUpdateTask task = new UserIdUpdateTask(this, context, userId, previousUserId);
            DeviceUtils.runOnFailure(task);
        }
    }

    public final void dispatchEvent(BaseEvent event, int count) {
        // The body is built on the caller's thread, and only caching and reporting run on the
        // executor; a null body sends nothing.
        JsonElement json = event.getBody(context);
        if (json != null) {
            EventReporter rep = EventReporter.instance;
            Context ctx = context;
            rep.executor.submit(() -> {
                rep.cacheAndReport(ctx, json, count, event);
            });
        }
    }

    public final int getAnaId() {
        // Zero means not loaded, so a stored 0 or a failed read leads to a fresh storage read on
        // every call.
        if (cachedAnaId == 0) {
            int id;
            try {
                id = MmkvHelper.getMmkv().getInt("ana.id", 0);
            } catch (Throwable e) {
                id = 0;
            }
            cachedAnaId = id;
        }
        return cachedAnaId;
    }

    public final void submitRawEvent(String behaviourId, JsonObject body) {
        EventReporter rep = EventReporter.instance;
        rep.executor.submit(new BehaviorEventTask(rep, behaviourId, body, context));
    }

    public final void track(BaseEvent event) {
        if (event != null) {
            // ReportStrategy events use a count of 5 once filter passes; other events are
            // dispatched only when report returns false and isToCache is true, with their own
            // trigger count.
            if (event instanceof ReportStrategy) {
                if (((ReportStrategy) event).filter(context)) {
                    dispatchEvent(event, 5);
                }
            } else if (!event.report(context) && event.isToCache()) {
                dispatchEvent(event, event.getTriggerCount());
            }
        }
    }

    /**
     * Conversion callbacks from AppsFlyer are handed on to listener.
     */
    public final void setAttributionListener(ConversionListener listener) {
        AppsFlyerTracker.attributionListener = listener;
    }

    public final void reportActivityState(Activity activity, int state) {
        if (!disabled) {
            String name;
            try { name = activity.getClass().getName(); }
            catch (Throwable e) { name = null; }
            Context ctx = AppUtils.getAppContext(activity);
            DeviceUtils.runOnFailure(new ActivityEventTask(this, name, ctx, state));
        }
    }
}
