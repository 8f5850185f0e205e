// Stand-in for com.inmobi.ads.InMobiInterstitial of the InMobi SDK (not served): a fullscreen ad
// that never fills. load and preload report NO_FILL to the listener on the main thread, isReady
// is false, and show reports that nothing could be displayed.
package com.inmobi.ads;

import android.content.Context;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

public final class InMobiInterstitial {
    private InterstitialAdEventListener listener;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void setListener(InterstitialAdEventListener listener) { this.listener = listener; }

    public void load() {
        NoFill.post(() -> { if (listener != null) listener.onAdLoadFailed(this, NoFill.status()); });
    }

    public PreloadManager getPreloadManager() {
        return new PreloadManager(
                () -> NoFill.post(() -> { if (listener != null) listener.onAdFetchFailed(this, NoFill.status()); }),
                this::load);
    }

    public boolean isReady() { return false; }

    public void show() {
        NoFill.post(() -> { if (listener != null) listener.onAdDisplayFailed(this); });
    }
}
