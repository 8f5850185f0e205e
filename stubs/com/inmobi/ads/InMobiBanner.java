// Stand-in for com.inmobi.ads.InMobiBanner of the InMobi SDK (not served): an empty banner view
// that never fills. load and preload report NO_FILL to the listener on the main thread.
package com.inmobi.ads;

import android.content.Context;
import android.widget.RelativeLayout;

import com.inmobi.ads.listeners.BannerAdEventListener;

public final class InMobiBanner extends RelativeLayout {
    public enum AnimationType { ANIMATION_OFF, ROTATE_HORIZONTAL_AXIS, ANIMATION_ALPHA, ROTATE_VERTICAL_AXIS }

    private BannerAdEventListener listener;

    public InMobiBanner(Context context, long placementId) {
        super(context);
    }

    public void setListener(BannerAdEventListener listener) { this.listener = listener; }

    public void setAnimationType(AnimationType animationType) {}

    public void load() {
        NoFill.post(() -> { if (listener != null) listener.onAdLoadFailed(this, NoFill.status()); });
    }

    public PreloadManager getPreloadManager() {
        return new PreloadManager(
                () -> NoFill.post(() -> { if (listener != null) listener.onAdFetchFailed(this, NoFill.status()); }),
                this::load);
    }

    public void destroy() {}
}
