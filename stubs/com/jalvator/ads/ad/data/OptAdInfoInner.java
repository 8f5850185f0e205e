// Stand-in for com.jalvator.ads.ad.data.OptAdInfoInner, the jalvator ads SDK's description of one
// ad source in a placement's waterfall (the SDK is not served). Holds the values the app reads;
// with the ad networks stood in, no config fills it, so it keeps its defaults.
package com.jalvator.ads.ad.data;

public class OptAdInfoInner {
    private String placementId;
    private long instanceId;
    private String adId;
    private int adType;
    private int platformId;
    private double realEcpm;
    private String realCurrency;
    private String realPrecision;

    public String getPlacementId() { return placementId; }

    public void setPlacementId(String placementId) { this.placementId = placementId; }

    public long getInstanceId() { return instanceId; }

    public String getAdId() { return adId; }

    public int getAdType() { return adType; }

    public int getPlatformId() { return platformId; }

    public double getRealEcpm() { return realEcpm; }

    public String getRealCurrency() { return realCurrency; }

    public String getRealPrecision() { return realPrecision; }
}
