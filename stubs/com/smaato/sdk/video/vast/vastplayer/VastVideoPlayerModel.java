// Stand-in for com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerModel of the Smaato SDK (not
// served): the listener reference (c) and the beacon step (c) the app's lambdas call. Ads never
// load, so no beacon is sent.
package com.smaato.sdk.video.vast.vastplayer;

import com.smaato.sdk.video.vast.model.VastBeaconEvent;

import java.util.concurrent.atomic.AtomicReference;

public class VastVideoPlayerModel {
    public final AtomicReference<VastVideoPlayer.EventListener> c = new AtomicReference<>();

    public void c(VastBeaconEvent event) {
    }
}
