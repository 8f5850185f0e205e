// Stand-in for com.inmobi.ads.InMobiNative of the InMobi SDK (not served): a native ad that never
// fills. load reports NO_FILL to the listener on the main thread; it has no assets to show.
package com.inmobi.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.inmobi.ads.listeners.NativeAdEventListener;
import com.inmobi.ads.listeners.VideoEventListener;

public final class InMobiNative {
    private final NativeAdEventListener listener;

    public InMobiNative(Context context, long placementId, NativeAdEventListener listener) {
        this.listener = listener;
    }

    public void setVideoEventListener(VideoEventListener videoEventListener) {}

    public void load() {
        NoFill.post(() -> { if (listener != null) listener.onAdLoadFailed(this, NoFill.status()); });
    }

    public String getAdTitle() { return null; }

    public String getAdDescription() { return null; }

    public String getAdIconUrl() { return null; }

    public String getAdCtaText() { return null; }

    public View getPrimaryViewOfWidth(Context context, View convertView, ViewGroup parent, int width) { return null; }

    public void reportAdClickAndOpenLandingPage() {}

    public void destroy() {}
}
