/*
 * Holds the events of one send together with their priority; isEmpty treats a null batch like one
 * with no events.
 */
package app.events;

import java.util.ArrayList;

public final class EventBatch {
    public EventBatch(int priority) {
        this.priority = priority;
        int BATCH_MAX_SIZE = 5;
        this.events = new ArrayList(BATCH_MAX_SIZE);
    }

    public static boolean isEmpty(EventBatch batch) {
        return (batch == null || batch.size() == 0);
    }

    public final int size() {
        return events.size();
    }

    public final int priority;
    public final ArrayList events;
}
