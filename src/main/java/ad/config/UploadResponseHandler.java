/*
 * OkHttp callback for one event upload batch. A response whose JSON has code 0 deletes the sent
 * events from the reporter's database, empties its pending queue, clears its initialized flag and
 * flushes the next batch. Every other outcome (network failure, missing body, unparsable JSON,
 * non-zero code) only logs and clears initialized, leaving the pending events queued.
 */
package ad.config;

import androidx.annotation.NonNull;

import com.jalvator.ads.admanager.log.AdLog;

import java.io.IOException;
import java.util.Collection;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONObject;

import events.EventDatabase;
import events.EventRecord;
import events.EventReporter;
import events.EventUploader;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class UploadResponseHandler implements Callback {
    /**
     * Must be an EventReporter, because both callbacks cast it and would throw ClassCastException
     * otherwise.
     */
    public final EventUploader.UploadCallback listener;
    public final Collection events;

    public UploadResponseHandler(EventUploader.UploadCallback listener, Collection events) {
        this.listener = listener;
        this.events = events;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        AdLog.e("h", "====== onUploadEvents Failure : " + e + " ======");
        ((EventReporter) listener).initialized.set(false);
        Objects.toString(e);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {

        ResponseBody responseBody = response.body();

        if (responseBody != null) {
            try {
                // string() reads the whole body; a missing or non-integer code throws
                // JSONException, which is caught below and treated as a failure.
                JSONObject jsonObject = new JSONObject(responseBody.string());
                int code = jsonObject.getInt("code");
                if (code == 0) {
                    AdLog.e("h", "====== onUploadEvents Success ======");
                    EventReporter reporter = (EventReporter) listener;
                    ConcurrentLinkedQueue<EventRecord> pendingEvents = reporter.pendingEvents;
                    // Drop the uploaded events from local storage
                    if (pendingEvents != null && !pendingEvents.isEmpty()) {
                        // Deletion errors are swallowed, so the queue is still cleared even if the
                        // rows stay in the database.
                        try {
                            EventDatabase database = reporter.database;
                            if (database != null) {
                                database.deleteEvents(pendingEvents);
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                    // Order matters: clear the sent events and reset the flag before
                    // flushEvents, so the next batch does not resend them.
                    reporter.pendingEvents.clear();
                    reporter.initialized.set(false);
                    reporter.flushEvents();
                    // Returning here skips the failure log and the reset that follow.
                    return;
                } else {
                    AdLog.e("h", "====== onUploadEvents Failure: " + code + " ======");
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // Reached for a null body, a non-zero code or any exception while parsing.
        AdLog.e("h", "====== onUploadEvents Failure [on Success] ======");
        Exception failure = new Exception();
        ((EventReporter) listener).initialized.set(false);
        Objects.toString(failure);
    }
}
