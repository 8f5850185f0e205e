// Stand-in for com.jalvator.ads.ad.data.AdRequestData, the jalvator ads SDK's ad config response
// (parsed with Gson from the config request or its cached copy) (the SDK is not served). A simple
// holder of the values the app reads.
package com.jalvator.ads.ad.data;

import java.util.List;

public class AdRequestData {
    private int code;
    private boolean success;
    private boolean test;
    private long strategyId;
    private long strategyVersion;
    private String country;
    private String requestId;
    private GlobalConfig globalConfig;
    private List<AdnData> adns;
    private List<ControllerData> data;
    private List<Integer> reportEventIds;
    private List<Double> uarx;

    public int getCode() { return code; }

    public boolean isSuccess() { return success; }

    public boolean isTest() { return test; }

    public long getStrategyId() { return strategyId; }

    public long getStrategyVersion() { return strategyVersion; }

    public String getCountry() { return country; }

    public String getRequestId() { return requestId; }

    public GlobalConfig getGlobalConfig() { return globalConfig; }

    public List<AdnData> getAdns() { return adns; }

    public List<ControllerData> getData() { return data; }

    public List<Integer> getReportEventIds() { return reportEventIds; }

    public List<Double> getUarx() { return uarx; }
}
