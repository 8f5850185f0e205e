/*
 * Mutable record of one reported event: name, label, count and start and end times.
 */
package app.data.report;

public final class ReportEvent {
    public long endTime;
    public String eventLabel;
    public String eventName;
    public int eventCount;
    public long startTime;
}
