// Stand-in for com.jalvator.ads.bid.bean.BidS2SBidResponse, one s2s bid of the jalvator ads SDK
// (the SDK is not served): price, ad payload and the win/loss/billing notice URLs. Filled by Gson.
package com.jalvator.ads.bid.bean;

public class BidS2SBidResponse {
    private double price;
    private String payload;
    private String nUrl;
    private String lUrl;
    private String bUrl;

    public double getPrice() { return price; }

    public String getPayload() { return payload; }

    public String getnUrl() { return nUrl; }

    public String getlUrl() { return lUrl; }

    public String getbUrl() { return bUrl; }
}
