// Stand-in for the Smaato SDK's SMARewardedNetworkEvent (the SDK is not served): a plain type.
package com.smaato.sdk.rewarded.csm;

public class SMARewardedNetworkEvent {
}
