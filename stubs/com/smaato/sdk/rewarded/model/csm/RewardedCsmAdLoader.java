// Stand-in for the Smaato SDK's RewardedCsmAdLoader (the SDK is not served): c is its network-event
// filter; no mediation network is present here, so none matches.
package com.smaato.sdk.rewarded.model.csm;

import com.smaato.sdk.rewarded.csm.SMARewardedNetworkEvent;

public class RewardedCsmAdLoader {
    public static boolean c(String networkName, SMARewardedNetworkEvent event) {
        return false;
    }
}
