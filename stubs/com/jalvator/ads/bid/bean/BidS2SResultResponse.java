// Stand-in for com.jalvator.ads.bid.bean.BidS2SResultResponse, one instance's entry in the jalvator
// ads SDK's s2s bid response (the SDK is not served). Filled by Gson.
package com.jalvator.ads.bid.bean;

public class BidS2SResultResponse {
    private long instanceId;
    private BidS2SResultDataResponse data;

    public long getInstanceId() { return instanceId; }

    public BidS2SResultDataResponse getData() { return data; }
}
