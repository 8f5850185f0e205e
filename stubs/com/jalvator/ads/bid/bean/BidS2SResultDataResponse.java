// Stand-in for com.jalvator.ads.bid.bean.BidS2SResultDataResponse, the bid data of one instance in
// the jalvator ads SDK's s2s bid response (the SDK is not served): currency and the bid. Filled by
// Gson.
package com.jalvator.ads.bid.bean;

public class BidS2SResultDataResponse {
    private String cur;
    private BidS2SBidResponse bid;

    public String getCur() { return cur; }

    public BidS2SBidResponse getBid() { return bid; }
}
