/*
 * Gathers the client-side bids of one placement into a single map. run starts every provider's
 * load in turn on the calling thread. Answers may come back later, from wherever each provider
 * calls its callback. So the answers share only the results map and the pending counter, both made
 * inside run. The last answer to arrive, in whatever order, hands the map to callback.
 */
package ad.bid;

import android.content.Context;
import android.util.LongSparseArray;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import ads.AdNetworkAdapter;
import ads.AdProvider;
import ads.AdProviderCache;
import ads.BidLoadCallback;
import app.runtime.AppRuntime;

/**
 * Runs the client-side (c2s) bids of one placement: each instance's network provider is asked
 * for a bid; once every instance has answered (a bid or a failure; no provider counts as a
 * failure), the bids keyed by instance id go to the callback.
 */
public final class C2sBidTask implements Runnable {
    public final String placementKey;
    public final List<OptAdInfoInner> infos;
    public final BidManager2.Callback callback;

    public C2sBidTask(String placementKey, List<OptAdInfoInner> infos, BidManager2.Callback callback) {
        this.placementKey = placementKey;
        this.infos = infos;
        this.callback = callback;
    }

    @Override
    public void run() {
        final LongSparseArray<BidResult> results = new LongSparseArray<>();
        // Counts the instances still to answer; each path below (no provider, success, failure,
        // thrown error) decrements it once.
        final AtomicInteger pending = new AtomicInteger(infos.size());
        Context context = AppRuntime.getInstance().getContext();
        for (final OptAdInfoInner info : infos) {
            // An instance whose platform has no adapter, or whose adapter has no provider, counts
            // as answered at once with no bid.
            AdNetworkAdapter adapter = AdProviderCache.getAdapter(info.getPlatformId());
            AdProvider provider = adapter == null ? null : adapter.getProvider();
            if (provider == null) {
                finishOne(pending, results);
                continue;
            }
            try {
                provider.load(context, placementKey, info, new BidLoadCallback() {
                    @Override
                    public void onSuccess(BidResult bidResult) {
                        // The map is locked so that answers arriving at the same time don't
                        // interleave their puts.
                        synchronized (results) {
                            results.put(info.getInstanceId(), bidResult);
                        }
                        finishOne(pending, results);
                    }

                    @Override
                    public void onFailure(String message) {
                        AdLog.d("C2sBidTask " + placementKey + " bid failed: " + message);
                        finishOne(pending, results);
                    }
                });
            } catch (Throwable e) {
                AdLog.d("C2sBidTask " + placementKey + " bid error: " + e.getMessage());
                finishOne(pending, results);
            }
        }
    }

    private void finishOne(AtomicInteger pending, LongSparseArray<BidResult> results) {
        // Only the call that brings the count to zero delivers. With 3 instances the counts go 2,
        // 1, 0, and the third answer, whichever instance it comes from, calls onC2SComplete.
        if (pending.decrementAndGet() == 0) {
            callback.onC2SComplete(results);
        }
    }
}
