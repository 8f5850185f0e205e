// Stand-in for com.jalvator.ads.ad.data.RequestFrequencyInterval, the jalvator ads SDK's request
// frequency cap (at most limit requests in interval seconds) (the SDK is not served). A simple
// holder of the values the app reads.
package com.jalvator.ads.ad.data;

public class RequestFrequencyInterval {
    private int interval;
    private int limit;

    public int getInterval() { return interval; }

    public int getLimit() { return limit; }
}
