// Stand-in for com.jalvator.ads.ad.data.ShowFrequencyInterval, the jalvator ads SDK's show
// frequency cap (at most limit shows in interval seconds, else blocked for blockDuration seconds)
// (the SDK is not served). A simple holder of the values the app reads.
package com.jalvator.ads.ad.data;

public class ShowFrequencyInterval {
    private int interval;
    private int limit;
    private int blockDuration;

    public int getInterval() { return interval; }

    public int getLimit() { return limit; }

    public int getBlockDuration() { return blockDuration; }
}
