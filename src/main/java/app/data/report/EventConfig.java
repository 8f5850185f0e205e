/*
 * Reporting setting holding the maximum batch size, which defaults to four.
 */
package app.data.report;

public final class EventConfig {
    public int maxBatchSize = 4;
}
