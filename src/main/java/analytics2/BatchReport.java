/*
 * Wraps one EventBatch as an event that is always reported immediately and never auto-retried.
 * getBody parses each stored record string into JSON and returns them as one array. The outcome
 * goes back to EventReporter.flushAsync, with true on success and false on failure.
 */
package analytics2;

import android.content.Context;

import analytics.events.EventRecord;
import app.analytics2.BaseEvent;
import app.events.EventBatch;
import app.events.EventReporter;
import app.share.ShareHelper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;

public final class BatchReport extends BaseEvent {
    public EventBatch pendingBatch;

    public BatchReport(EventBatch pendingBatch, int versionCode) {
        this.pendingBatch = pendingBatch;
        this.mVersionCode = versionCode;
    }

    @Override
    public final boolean isReportImmediately(Context context) {
        return true;
    }

    @Override
    public final boolean autoRetry() {
        return false;
    }

    @Override
    public final void failed(Context context, String error) {
        EventReporter.instance.flushAsync(context, pendingBatch, false);
        // After a failure the batch is dropped, so any later getBody call returns null.
        pendingBatch = null;
    }

    @Override
    public final void handleFail(Context context, String message, boolean timeout) {
        // The message is passed on and the timeout flag plays no part.
        failed(context, message);
    }

    @Override
    public final void success(Context context) {
        EventReporter.instance.flushAsync(context, pendingBatch, true);
    }

    @Override
    public final JsonArray getBody(Context context) {
        JsonArray journal = null;
        EventBatch batch = pendingBatch;
        if (batch != null) {
            journal = new JsonArray();
            Gson gson = ShareHelper.getGson();
            // The unchecked cast needs batch.events to hold only EventRecord items. A record whose
            // event string is not valid JSON makes Gson throw out of getBody.
            for (EventRecord record : (ArrayList<EventRecord>) batch.events) {
                JsonElement obj = gson.fromJson(record.event, JsonElement.class);
                journal.add(obj);
            }
        }
        return journal;
    }
}
