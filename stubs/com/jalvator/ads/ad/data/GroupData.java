// Stand-in for com.jalvator.ads.ad.data.GroupData, the jalvator ads SDK's group of ad sources in
// a placement's waterfall (the SDK is not served). A simple holder of the values the app reads.
package com.jalvator.ads.ad.data;

import java.util.List;

public class GroupData {
    private long groupId;
    private List<OptAdInfoInner> adList;
    private Cloudsmith cloudsmith;

    public long getGroupId() { return groupId; }

    public List<OptAdInfoInner> getAdList() { return adList; }

    public Cloudsmith getCloudsmith() { return cloudsmith; }

    /** The group's instance-sorting thresholds. */
    public static class Cloudsmith {
        private int defaultLevel;
        private int requestBaseThreshold;
        private double promoteThreshold;
        private double demoteThreshold;

        public int getDefaultLevel() { return defaultLevel; }

        public double getPromoteThreshold() { return promoteThreshold; }

        public double getDemoteThreshold() { return demoteThreshold; }

        public int getRequestBaseThreshold() { return requestBaseThreshold; }
    }
}
