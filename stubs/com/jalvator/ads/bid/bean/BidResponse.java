// Stand-in for com.jalvator.ads.bid.bean.BidResponse, the jalvator ads SDK's s2s bid response
// body (the SDK is not served): data holds one result per bid instance. Filled by Gson.
package com.jalvator.ads.bid.bean;

import java.util.List;

public class BidResponse {
    private int code;
    private String msg;
    private Data data;

    public int getCode() { return code; }

    public String getMsg() { return msg; }

    public Data getData() { return data; }

    public static class Data {
        private List<BidS2SResultResponse> results;

        public List<BidS2SResultResponse> getResults() { return results; }
    }
}
