// Stand-in for com.jalvator.ads.ad.data.ConsumptionConfig, the jalvator ads SDK's show-rate
// limit config of an ad network or of the global config (the SDK is not served). A simple holder
// of the values the app reads.
package com.jalvator.ads.ad.data;

public class ConsumptionConfig {
    private int successThreshold;
    private double sceneImprRate;

    public int getSuccessThreshold() { return successThreshold; }

    public double getSceneImprRate() { return sceneImprRate; }
}
