// Stand-in for com.inmobi.ads.listeners.VideoEventListener of the InMobi SDK (not served).
package com.inmobi.ads.listeners;

import com.inmobi.ads.InMobiNative;

public abstract class VideoEventListener {
    public void onVideoCompleted(InMobiNative ad) {}

    public void onVideoSkipped(InMobiNative ad) {}

    public void onAudioStateChanged(InMobiNative ad, boolean muted) {}
}
