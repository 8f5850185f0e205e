/*
 * Turns a server bid response into results keyed by instance id, sends an S2SBidReport describing
 * the request, and hands the results to the BidConfig.Listener. The listener, placement key,
 * report data, request and start time are kept from the constructor for that step; BidRequester
 * supplies them just before enqueueing the call.
 */
package ad.bid;

import android.util.LongSparseArray;

import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.bid.bean.BidResponse;
import com.jalvator.ads.bid.bean.BidS2SBidResponse;
import com.jalvator.ads.bid.bean.BidS2SResultDataResponse;
import com.jalvator.ads.bid.bean.BidS2SResultResponse;
import com.jalvator.ads.optBean.net.AdBidReq;
import com.jalvator.ads.optLib.net.ApiException;

import ad.report.S2SBidReport;
import app.api.ApiCallback;
import app.data.report.ReportEvent;
import reporting.EventSender;

public final class BidS2SCallback implements ApiCallback {
    public final BidConfig.Listener listener;
    public final String adUnitId;
    public final ReportEvent adExtraInfo;
    public final AdBidReq request;
    public final long startTime;

    /**
     * A failure delivers an empty map rather than null, and the listener in BidRequester still
     * marks the server path done. No report is sent on error.
     */
    @Override
    public final void onError(ApiException apiException) {
        AdLog.d(new StringBuilder("BidS2SManager bid \u5f02\u5e38 : ").append(apiException.getMessage()).toString());
        if (this.listener != null) {
            LongSparseArray<BidResult> longSparseArray = new LongSparseArray<>();
            this.listener.onS2SComplete(longSparseArray);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        BidResponse bidResponse = (BidResponse) obj;
        AdLog.d("BidS2SManager bid \u7ed3\u675f");
        // With no listener, nothing is parsed, reported or delivered.
        if (this.listener != null) {
            LongSparseArray<BidResult> longSparseArray = new LongSparseArray<>();
            // A missing level anywhere in the response leaves the map empty, and that empty map is
            // still reported and delivered.
            if (bidResponse != null && bidResponse.getData() != null && bidResponse.getData().getResults() != null) {
                for (BidS2SResultResponse bidS2SResultResponse : bidResponse.getData().getResults()) {
                    if (bidS2SResultResponse.getData() != null) {
                        BidS2SResultDataResponse data = bidS2SResultResponse.getData();
                        if (data != null) {
                            String cur = data.getCur();
                            // A result counts only when both its data and its bid are present.
                            // Currency comes from the data, and price and payload from the bid. A
                            // repeated instance id replaces the earlier entry. Each result gets a
                            // NurlBidListener over its bid.
                            if (data.getBid() != null) {
                                BidS2SBidResponse bid = data.getBid();
                                longSparseArray.put(bidS2SResultResponse.getInstanceId(), new BidResult(bid.getPrice(), cur, bid.getPayload(), new NurlBidListener(bid)));
                            }
                        }
                    }
                }
            }
            String placementKey = this.adUnitId;
            ReportEvent reportEvent = this.adExtraInfo;
            String adBidReq = this.request.toString();
            // Elapsed milliseconds since the request was enqueued; for example, a start of 1000
            // and a current time of 1350 give 350.
            long costTime = System.currentTimeMillis() - this.startTime;
            S2SBidReport s2SBidReport = new S2SBidReport();
            s2SBidReport.applyStrategy(reportEvent);
            s2SBidReport.placementId = placementKey;
            s2SBidReport.requestString = adBidReq;
            s2SBidReport.bidInfoMap = longSparseArray;
            s2SBidReport.requestTime = costTime;
            // The report is sent before the listener runs, so it goes out even if completion
            // handling throws.
            EventSender.send(s2SBidReport);
            this.listener.onS2SComplete(longSparseArray);
        }
    }

    public BidS2SCallback(BidConfig.Listener listener, String adUnitId, ReportEvent adExtraInfo, AdBidReq request, long startTime) {
        this.listener = listener;
        this.adUnitId = adUnitId;
        this.adExtraInfo = adExtraInfo;
        this.request = request;
        this.startTime = startTime;
    }
}
