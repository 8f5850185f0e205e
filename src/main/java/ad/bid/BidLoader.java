/*
 * Tracks one bid round across two paths: the enable flags mark which paths (s2s, c2s) were
 * started, the done flags mark which have reported, and results gathers their bids keyed by
 * instance id until onComplete is called.
 */
package ad.bid;

import android.util.LongSparseArray;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BidLoader {
    public final String tag = BidLoader.class.getSimpleName();

    public final AtomicBoolean s2sEnabled = new AtomicBoolean(false);
    public final AtomicBoolean c2sEnabled = new AtomicBoolean(false);

    public final AtomicBoolean s2sDone = new AtomicBoolean(false);
    public final AtomicBoolean c2sDone = new AtomicBoolean(false);

    public final LongSparseArray<BidResult> results = new LongSparseArray<>();

    public abstract void onComplete(LongSparseArray<BidResult> longSparseArray);

    /**
     * A path that was never enabled counts as finished, so with only s2s enabled, s2sDone being
     * true is enough to return true.
     */
    public final synchronized boolean isComplete() {
        boolean s2sFinish = true;
        if (s2sEnabled.get()) {
            s2sFinish = s2sDone.get();
        }

        boolean c2sFinish = true;
        if (c2sEnabled.get()) {
            c2sFinish = c2sDone.get();
        }

        return s2sFinish && c2sFinish;
    }
}
