package events;

public final class EventRecord {

    // sqlite primary key
    public long id;

    // json string
    public String event;

    /**
     * An id of 0 means the event was not stored as a row.
     */
    public EventRecord(long id, String json) {
        this.id = id;
        this.event = json;
    }
}
