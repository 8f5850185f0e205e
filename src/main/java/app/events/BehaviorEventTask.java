/*
 * Builds one behavior event as JSON and passes it to EventReporter.cacheAndReport, which queues it
 * and may start a send; priority serves as the report threshold, and any error while building
 * drops the event.
 */
package app.events;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.analytics2.ServerTimeInterceptor;
import app.location3.LocationHelper;

public final class BehaviorEventTask implements Runnable {
    @Override
    public final void run() {
        EventReporter reporter = this.reporter;
        String id = behaviorId;
        boolean core = coreBehavior;
        JsonObject data = extras;
        Context ctx = context;
        int priority = this.priority;
        // The constructor always sets coreBehavior to false, so events built through it are
        // labelled clientBehavior.
        String group = core ? "coreBehavior" : "clientBehavior";
        JsonObject json;
        try {
            json = new JsonObject();
            json.addProperty("event", group);
            json.addProperty("behavior_id", id);
            json.addProperty("timestamp", ServerTimeInterceptor.currentServerTime());
            json.addProperty("nonce_id", LocationHelper.INSTANCE.generateRandomId());
            if (data != null) {
                // Extras are added after the base keys, so an extra named event, behavior_id,
                // timestamp or nonce_id replaces the base value; empty names and null values are
                // skipped.
                for (String name : data.keySet()) {
                    if (TextUtils.isEmpty(name))
                        continue;
                    JsonElement gson = data.get(name);
                    if (gson == null)
                        continue;
                    json.add(name, gson);
                }
            }
        } catch (Throwable e3) {
            e3.printStackTrace();
            json = null;
        }
        if (json != null) {
            // priority is used as the threshold, so with the default 5 a send is tried only once
            // at least 5 events are pending.
            reporter.cacheAndReport(ctx, json, priority, null);
        }
    }
    public final EventReporter reporter;
    public final String behaviorId;
    public final boolean coreBehavior;
    public final JsonObject extras;
    public final Context context;
    public final int priority;
    public BehaviorEventTask(EventReporter reporter, String id, JsonObject extras, Context ctx) {
        this.reporter = reporter;
        behaviorId = id;
        coreBehavior = false;
        this.extras = extras;
        context = ctx;
        priority = 5;
    }
}
