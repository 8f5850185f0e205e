// Stand-in for com.jalvator.ads.ad.data.GlobalConfig, the jalvator ads SDK's config for all ad
// networks (the SDK is not served). A simple holder of the values the app reads; consumptionConfig
// is keyed by ad format ("global" for any).
package com.jalvator.ads.ad.data;

import java.util.Map;

public class GlobalConfig {
    public Map<String, ConsumptionConfig> consumptionConfig;

    private Map<String, ShowFrequencyInterval> showFrequencyIntervalMap;
    private Map<String, Integer> requestRetryInterval;

    public Map<String, ShowFrequencyInterval> getShowFrequencyIntervalMap() { return showFrequencyIntervalMap; }

    public Map<String, Integer> getRequestRetryInterval() { return requestRetryInterval; }
}
