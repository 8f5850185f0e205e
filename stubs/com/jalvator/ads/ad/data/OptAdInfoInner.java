// Stand-in for com.jalvator.ads.ad.data.OptAdInfoInner, the jalvator ads SDK's description of one
// ad source in a placement's waterfall (the SDK is not served). Holds the values the app reads and
// the ones AdRequestParser and the bidding code set; with the ad networks stood in, no config
// fills it, so it keeps its defaults.
package com.jalvator.ads.ad.data;

import java.util.Map;

import ad.bid.BidResult;
import app.data.report.ReportEvent;

public class OptAdInfoInner {
    private String placementId;
    private long instanceId;
    private String adId;
    private int adType;
    private int platformId;
    private double realEcpm;
    private String realCurrency;
    private int realPrecision;
    private double reportEcpm;
    private double weightEcpm;
    private double predictEcpm;
    private double ecpm;
    private int precision;
    private double cpmValueForFloor;
    private double cpmValueWeights;
    private int bidType;
    private BidResult bidInfo;
    private int controllerDataAdType;
    private int controllerDataStrategyMode;
    private int cloudSmithEnable;
    private ReportEvent adExtraInfo;
    private int index;
    private int csListIndex;
    private int csGroupIndex;
    private int cacheType;
    private int bannerSize;
    private int forecastLevel;
    private long adExpiredTime;
    private ShowFrequencyInterval showFrequencyInterval;
    private RequestFrequencyInterval requestFrequencyInterval;
    private Map<String, Integer> requestRetryInterval;

    public String getPlacementId() { return placementId; }

    public void setPlacementId(String placementId) { this.placementId = placementId; }

    public long getInstanceId() { return instanceId; }

    public String getAdId() { return adId; }

    public int getAdType() { return adType; }

    public int getPlatformId() { return platformId; }

    public double getRealEcpm() { return realEcpm; }

    public String getRealCurrency() { return realCurrency; }

    public int getRealPrecision() { return realPrecision; }

    public double getReportEcpm() { return reportEcpm; }

    public double getWeightEcpm() { return weightEcpm; }

    public double getEcpm() { return ecpm; }

    public void setEcpm(double ecpm) { this.ecpm = ecpm; }

    public int getPrecision() { return precision; }

    public void setPrecision(int precision) { this.precision = precision; }

    public double getCpmValueForFloor() { return cpmValueForFloor; }

    public void setCpmValueWeights(double cpmValueWeights) { this.cpmValueWeights = cpmValueWeights; }

    public int getBidType() { return bidType; }

    public BidResult getBidInfo() { return bidInfo; }

    public void setBidInfo(BidResult bidInfo) { this.bidInfo = bidInfo; }

    public int getControllerDataAdType() { return controllerDataAdType; }

    public void setControllerDataAdType(int controllerDataAdType) { this.controllerDataAdType = controllerDataAdType; }

    public int getControllerDataStrategyMode() { return controllerDataStrategyMode; }

    public void setControllerDataStrategyMode(int controllerDataStrategyMode) { this.controllerDataStrategyMode = controllerDataStrategyMode; }

    public int getCloudSmithEnable() { return cloudSmithEnable; }

    public void setCloudSmithEnable(int cloudSmithEnable) { this.cloudSmithEnable = cloudSmithEnable; }

    public ReportEvent getAdExtraInfo() { return adExtraInfo; }

    public void setAdExtraInfo(ReportEvent adExtraInfo) { this.adExtraInfo = adExtraInfo; }

    public int getIndex() { return index; }

    public void setIndex(int index) { this.index = index; }

    public int getCsListIndex() { return csListIndex; }

    public void setCsListIndex(int csListIndex) { this.csListIndex = csListIndex; }

    public int getCsGroupIndex() { return csGroupIndex; }

    public void setCsGroupIndex(int csGroupIndex) { this.csGroupIndex = csGroupIndex; }

    public void setCacheType(int cacheType) { this.cacheType = cacheType; }

    public int getBannerSize() { return bannerSize; }

    public void setBannerSize(int bannerSize) { this.bannerSize = bannerSize; }

    public int getForecastLevel() { return forecastLevel; }

    public long getAdExpiredTime() { return adExpiredTime; }

    public ShowFrequencyInterval getShowFrequencyInterval() { return showFrequencyInterval; }

    public RequestFrequencyInterval getRequestFrequencyInterval() { return requestFrequencyInterval; }

    public Map<String, Integer> getRequestRetryInterval() { return requestRetryInterval; }

    /** Sets the predicted eCPM the waterfall derived for this ad. */
    public void setAndRestorePredictEcpm(double predictEcpm) { this.predictEcpm = predictEcpm; }

    /** Short description for log lines. */
    public String toEasyString() {
        return "placementId=" + placementId + ", instanceId=" + instanceId + ", platformId=" + platformId
                + ", adType=" + adType + ", weightEcpm=" + weightEcpm;
    }
}
