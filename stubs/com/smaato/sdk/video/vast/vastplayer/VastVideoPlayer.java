// Stand-in for com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer of the Smaato SDK (not served):
// only its event listener type.
package com.smaato.sdk.video.vast.vastplayer;

public class VastVideoPlayer {
    public interface EventListener {
    }
}
