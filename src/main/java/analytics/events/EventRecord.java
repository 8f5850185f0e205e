/*
 * Holds one event's serialized payload, its version, and its row id, which is empty when the row
 * was not stored.
 */
package analytics.events;

public final class EventRecord {
    public String event;
    public String rowId;
    public int version;
}
