/*
 * Holds a lazily created shared instance and the callback type for client-side bid results.
 */
package ad.bid;

import android.util.LongSparseArray;

public final class BidManager2 {
    public static volatile BidManager2 instance;

    public interface Callback {
        void onC2SComplete(LongSparseArray<BidResult> longSparseArray);
    }
}
