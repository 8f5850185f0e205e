/*
 * Process-wide cache of device values for server bid requests, filled lazily by BidRequester under
 * the instance's lock; Listener receives server results.
 */
package ad.bid;

import android.util.LongSparseArray;

public final class BidConfig {
    public static final BidConfig INSTANCE = new BidConfig();
    public String bundle;
    public String carrier;
    public int height;
    public String mccmnc;
    public int width;

    public interface Listener {
        void onS2SComplete(LongSparseArray<BidResult> longSparseArray);
    }
}
