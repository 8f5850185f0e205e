/*
 * Builds a one-element array holding an "updateVersion" event with the server time and the fields
 * added by BaseEvent.fillMccMnc.
 */
package analytics2;

import android.content.Context;

import app.analytics2.BaseEvent;
import app.analytics2.ServerTimeInterceptor;
import app.events.ReportStrategy;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class UpdateVersionReport extends ReportStrategy {

    @Override
    public final JsonArray getBody(Context context) {
        JsonArray journal = new JsonArray();
        try {
            JsonObject object = new JsonObject();
            object.addProperty("event", "updateVersion");
            object.addProperty("timestamp", ServerTimeInterceptor.currentServerTime());
            BaseEvent.fillMccMnc(context, object);
            journal.add(object);
        } catch (Exception e) {
            // ignored
        }
        // If building the event throws, the array is returned empty.
        return journal;
    }
}
