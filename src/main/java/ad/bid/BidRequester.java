/*
 * Splits a placement's ad entries by bid type and runs up to two bid paths that report into one
 * BidLoader. Entries with bid type 1 go into a server request built from AdBidReq bid entries plus
 * device metadata cached in BidConfig.INSTANCE, sent through ApiExecutor with a BidS2SCallback.
 * Entries with bid type 2 go to a C2sBidTask run through ExecutorHelper. Each path's callback
 * merges its results into the loader's results map, sets its done flag, and calls onComplete once
 * isComplete() sees every enabled path finished. The enable flags must be set before either path
 * starts.
 */
package ad.bid;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.android.billingclient.api.f0_2;
import app.util.DeviceIdHelper;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.optBean.net.AdBidReq;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import ads.AdNetworkAdapter;
import ads.AdProvider;
import ads.AdProviderCache;
import ads.bid.BidApiClient;
import ads.lifecycle.ExecutorHelper;
import app.api.ApiExecutor;
import app.codes.EventCodes;
import app.data.report.ReportEvent;
import app.network.NetworkUtils;
import app.runtime.AppRuntime;

public final class BidRequester {
    /**
     * The outcome arrives through bidLoader.onComplete, called either directly here or later from
     * a path's callback.
     */
    public static void requestBids(final String placementKey, final List<OptAdInfoInner> list, final BidLoader bidLoader) {
        Context context = AppRuntime.getInstance().getContext();
        ArrayList s2sInfos = new ArrayList();
        ArrayList c2sInfos = new ArrayList();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            OptAdInfoInner optAdInfoInner = (OptAdInfoInner) iterator.next();
            // Entries with a bid type other than 1 or 2 are dropped and take part in neither path.
            if (optAdInfoInner.getBidType() == 1) {
                s2sInfos.add(optAdInfoInner);
            } else if (optAdInfoInner.getBidType() == 2) {
                c2sInfos.add(optAdInfoInner);
            }
        }
        // With nothing to bid on, the loader completes at once with an empty map and its flags are
        // left unchanged.
        if (s2sInfos.isEmpty() && c2sInfos.isEmpty()) {
            bidLoader.onComplete(new LongSparseArray<>());
            return;
        }
        // Both enable flags are set before either path starts, so a path that finishes quickly
        // cannot make isComplete() true while the other is still pending; a path with no entries
        // stays disabled and counts as finished.
        bidLoader.s2sEnabled.set(!s2sInfos.isEmpty());
        bidLoader.c2sEnabled.set(!c2sInfos.isEmpty());
        if (!s2sInfos.isEmpty()) {
            BidConfig bidConfig = BidConfig.INSTANCE;
            BidConfig.Listener listener = new BidConfig.Listener() {
                // Merges this path's bids into the loader's shared map keyed by instance id,
                // overwriting any key already present. A null or empty map still marks the path
                // done, so an empty or failed request does not stall completion.
                public final void onS2SComplete(LongSparseArray<BidResult> longSparseArray) {
                    AdLog.d(bidLoader.tag + " onS2SComplete");
                    if (longSparseArray != null && longSparseArray.size() > 0) {
                        for (int i = 0; i < longSparseArray.size(); i++) {
                            bidLoader.results.put(longSparseArray.keyAt(i), longSparseArray.valueAt(i));
                        }
                    }
                    bidLoader.s2sDone.set(true);
                    if (bidLoader.isComplete()) {
                        bidLoader.onComplete(bidLoader.results);
                    }
                }
            };
            // An empty placement key ends the server path at once with no bids.
            if (TextUtils.isEmpty(placementKey) || s2sInfos.isEmpty()) {
                listener.onS2SComplete(null);
            }
            // Report data comes from the first server entry only and travels to BidS2SCallback for
            // the result report.
            ReportEvent reportEvent = null;
            if (s2sInfos.size() > 0) {
                OptAdInfoInner firstInfo = (OptAdInfoInner) s2sInfos.get(0);
                if (firstInfo != null) {
                    reportEvent = firstInfo.getAdExtraInfo();
                }
            }
            AdBidReq adBidReq = null;
            if (!s2sInfos.isEmpty()) {
                adBidReq = new AdBidReq();
                ArrayList<AdBidReq.BidData> bidDataList = new ArrayList<>();
                AdBidReq.Metadata metadata = new AdBidReq.Metadata();
                adBidReq.setBids(bidDataList);
                adBidReq.setMetadata(metadata);
                Iterator infoIterator = s2sInfos.iterator();
                // Set when any server entry has platform id 12, which forces the test flag to 0
                // below.
                boolean containsPlatform12 = false;
                while (infoIterator.hasNext()) {
                    OptAdInfoInner info = (OptAdInfoInner) infoIterator.next();
                    Objects.requireNonNull(AppRuntime.getInstance());
                    if (info.getBidType() == 1) {
                        if (info.getPlatformId() == 12) {
                            containsPlatform12 = true;
                        }
                        // buyerUid is taken from the provider's getSdkVersion result for the
                        // entry's platform; without an adapter, a provider, or a non-empty value,
                        // the entry adds no bid.
                        String buyerUid = null;
                        AdNetworkAdapter adapter = AdProviderCache.getAdapter(info.getPlatformId());
                        if (adapter != null) {
                            AdProvider provider = adapter.getProvider();
                            if (provider != null) {
                                buyerUid = provider.getSdkVersion(context);
                            }
                        }
                        if (!TextUtils.isEmpty(buyerUid)) {
                            AdBidReq.BidData bidData = new AdBidReq.BidData();
                            bidData.setBuyerUid(buyerUid);
                            bidData.setInstanceId(info.getInstanceId());
                            bidData.setPlacementKey(placementKey);
                            // Size by ad type: 1 gives 320x50, 3 gives 1200x627, 8 gives 300x250,
                            // and every other type gives 768x1024.
                            int adType = info.getAdType();
                            if (adType == 1) {
                                bidData.setWidth(320);
                                bidData.setHeight(50);
                            } else if (adType != 3) {
                                if (adType != 8) {
                                    bidData.setWidth(768);
                                    bidData.setHeight(1024);
                                } else {
                                    bidData.setWidth(300);
                                    bidData.setHeight(250);
                                }
                            } else {
                                bidData.setWidth(1200);
                                bidData.setHeight(627);
                            }
                            bidDataList.add(bidData);
                        }
                    }
                }
                // Metadata is filled only when at least one bid entry was built; otherwise the
                // request is treated as empty below.
                if (bidDataList.size() > 0) {
                    // The test flag is 1 only when f0_2.w() is true and no entry had platform id
                    // 12.
                    if (f0_2.w() && !containsPlatform12) {
                        metadata.setTest(1);
                    } else {
                        metadata.setTest(0);
                    }
                    String ifa;
                    // Each cached BidConfig field is read and filled under the singleton's
                    // monitor, so two concurrent requests do not both write it.
                    synchronized (bidConfig) {
                        ifa = DeviceIdHelper.getGuid(context);
                    }
                    metadata.setIfa(ifa);
                    metadata.setMake(Build.BRAND);
                    metadata.setModel(Build.MODEL);
                    int width;
                    synchronized (bidConfig) {
                        // A non-positive cached width means unset: it is filled once from f0_2.r()
                        // and reused by later requests. Height follows the same rule with
                        // f0_2.q().
                        if (bidConfig.width <= 0) {
                            bidConfig.width = f0_2.r();
                        }
                        width = bidConfig.width;
                    }
                    metadata.setW(width);
                    int height;
                    synchronized (bidConfig) {
                        if (bidConfig.height <= 0) {
                            bidConfig.height = f0_2.q();
                        }
                        height = bidConfig.height;
                    }
                    metadata.setH(height);
                    metadata.setAppv(f0_2.u(context));
                    metadata.setOsv(Build.VERSION.RELEASE);
                    String bundle;
                    synchronized (bidConfig) {
                        // Bundle, carrier and mccmnc are cached the same way, but an empty string
                        // counts as unset, so an empty operator name is queried again on each
                        // request.
                        if (TextUtils.isEmpty(bidConfig.bundle)) {
                            bidConfig.bundle = context.getPackageName();
                        }
                        bundle = bidConfig.bundle;
                    }
                    metadata.setBundle(bundle);
                    String carrier;
                    synchronized (bidConfig) {
                        if (TextUtils.isEmpty(bidConfig.carrier)) {
                            bidConfig.carrier = ((TelephonyManager) context.getSystemService("phone")).getNetworkOperatorName();
                        }
                        carrier = bidConfig.carrier;
                    }
                    metadata.setCarrier(carrier);
                    String mccmnc;
                    synchronized (bidConfig) {
                        if (TextUtils.isEmpty(bidConfig.mccmnc)) {
                            bidConfig.mccmnc = ((TelephonyManager) context.getSystemService("phone")).getNetworkOperator();
                        }
                        mccmnc = bidConfig.mccmnc;
                    }
                    metadata.setMccmnc(mccmnc);
                    // The network type's ordinal maps 0 to "1", 1 to "2", 2 to "7", 3 to "6", 4 to
                    // "5" and 5 to "4", and any other ordinal keeps "0". For example, ordinal 3
                    // sends "6".
                    String connectionType = "0";
                    int connectionIndex = EventCodes.ordinalOf(NetworkUtils.getNetworkType(context));
                    if (connectionIndex == 0) {
                        connectionType = "1";
                    } else if (connectionIndex == 1) {
                        connectionType = "2";
                    } else if (connectionIndex == 2) {
                        connectionType = "7";
                    } else if (connectionIndex == 3) {
                        connectionType = "6";
                    } else if (connectionIndex == 4) {
                        connectionType = "5";
                    } else if (connectionIndex == 5) {
                        connectionType = "4";
                    }
                    metadata.setConnectiontype(connectionType);
                    metadata.setCoppa(0);
                }
            }
            if (TextUtils.isEmpty(placementKey)) {
                // The s2s side was already completed above for an empty placement key.
            } else if (adBidReq == null || adBidReq.getBids().isEmpty()) {
                AdLog.d("BidS2SManager bid \u8bf7\u6c42\u5305\u4f53\u4e3a\u7a7a");
                listener.onS2SComplete(null);
            } else {
                // The start time goes to the callback, which reports the milliseconds elapsed
                // since this point.
                long currentTimeMillis = System.currentTimeMillis();
                ApiExecutor.enqueue(BidApiClient.getInstance().api.requestBid(adBidReq), new BidS2SCallback(listener, placementKey, reportEvent, adBidReq, currentTimeMillis));
            }
        }
        if (!c2sInfos.isEmpty()) {
            // Double-checked creation on the class lock; the volatile field lets other threads see
            // the finished instance.
            if (BidManager2.instance == null) {
                synchronized (BidManager2.class) {
                    if (BidManager2.instance == null) {
                        BidManager2.instance = new BidManager2();
                    }
                }
            }
            BidManager2 bidManager = BidManager2.instance;
            // Mirrors the server-path listener: merge into the shared map, mark c2s done, then
            // complete if every enabled path has finished.
            BidManager2.Callback c2sCallback = new BidManager2.Callback() {
                public final void onC2SComplete(LongSparseArray<BidResult> longSparseArray) {
                    AdLog.d(bidLoader.tag + " onC2SComplete");
                    if (longSparseArray != null && longSparseArray.size() > 0) {
                        for (int i = 0; i < longSparseArray.size(); i++) {
                            bidLoader.results.put(longSparseArray.keyAt(i), longSparseArray.valueAt(i));
                        }
                    }
                    bidLoader.c2sDone.set(true);
                    if (bidLoader.isComplete()) {
                        bidLoader.onComplete(bidLoader.results);
                    }
                }
            };
            Objects.requireNonNull(bidManager);
            if (c2sInfos.isEmpty()) {
                c2sCallback.onC2SComplete(null);
            } else {
                // C2sBidTask receives the placement key, the client-side entries and the callback
                // above, and runs through ExecutorHelper.
                ExecutorHelper.execute(new C2sBidTask(placementKey, c2sInfos, c2sCallback));
            }
        }
    }
}
