// Stand-in for com.jalvator.ads.ad.data.AdnData, the jalvator ads SDK's config of one ad network
// (the SDK is not served). A simple holder of the values the app reads; consumptionConfig is keyed
// by ad format ("global" for any).
package com.jalvator.ads.ad.data;

import java.util.Map;

public class AdnData {
    public Map<String, ConsumptionConfig> consumptionConfig;

    private Integer adnId;
    private Map<String, ShowFrequencyInterval> showFrequencyIntervalMap;
    private Map<String, Integer> requestRetryInterval;
    private Map<String, Double> cpmValueWeights;

    public Integer getAdnId() { return adnId; }

    public Map<String, ShowFrequencyInterval> getShowFrequencyIntervalMap() { return showFrequencyIntervalMap; }

    public Map<String, Integer> getRequestRetryInterval() { return requestRetryInterval; }

    public Map<String, Double> getCpmValueWeights() { return cpmValueWeights; }
}
