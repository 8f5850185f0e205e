// Stand-in for com.smaato.sdk.video.vast.model.VastBeaconEvent of the Smaato SDK (not served):
// only the beacon the app's lambdas fire.
package com.smaato.sdk.video.vast.model;

public enum VastBeaconEvent {
    SMAATO_VIEWABLE_IMPRESSION
}
