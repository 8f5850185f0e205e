/*
 * Mutable load record for one ad: a timestamp, the last code, a limited flag, four counters that
 * start at zero, and request and retry counts.
 */
package ads.bidding;

import java.util.ArrayList;
import java.util.Arrays;

public final class AdRecord {

    public long timestamp;
    public int lastCode;
    public boolean limited = false;
    public ArrayList<Integer> counts = new ArrayList<>(Arrays.asList(0, 0, 0, 0));
    public int requestCount;
    public int retryCount;

    public final boolean isLimited() {
        return limited;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
