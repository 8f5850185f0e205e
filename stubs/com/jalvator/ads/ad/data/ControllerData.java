// Stand-in for com.jalvator.ads.ad.data.ControllerData, the jalvator ads SDK's config of one ad
// placement (its waterfall groups and strategy), as parsed from the ad config (the SDK is not
// served). A simple holder of the values the app sets and reads.
package com.jalvator.ads.ad.data;

import app.data.report.ReportEvent;

import java.util.List;

public class ControllerData {
    /** The strategy mode in which load and show results feed the instance sorting. */
    public static final int STRATEGY_MODE_MIX = 2;

    private String placementId;
    private int adType;
    private int strategyMode;
    private int cloudSmithEnable;
    private int cacheType;
    private List<GroupData> groups;
    private long strategyId;
    private String country;
    private int poolTest;
    private ReportEvent adExtraInfo;
    private String instanceIds;

    public String getPlacementId() { return placementId; }

    public int getAdType() { return adType; }

    public int getStrategyMode() { return strategyMode; }

    public int getCloudSmithEnable() { return cloudSmithEnable; }

    public int getCacheType() { return cacheType; }

    public List<GroupData> getGroups() { return groups; }

    public long getStrategyId() { return strategyId; }

    public void setStrategyId(long strategyId) { this.strategyId = strategyId; }

    public String getCountry() { return country; }

    public void setCountry(String country) { this.country = country; }

    public void setPoolTest(int poolTest) { this.poolTest = poolTest; }

    public void setAdExtraInfo(ReportEvent adExtraInfo) { this.adExtraInfo = adExtraInfo; }

    public void setInstanceIds(String instanceIds) { this.instanceIds = instanceIds; }
}
