/*
 * Starts a load on the manager's current loader, but only when that loader is an AdLoaderBase; run
 * reads none of the stored placement, type, priority or scene fields.
 */
package ads.bid2;

import app.data.ad.AdInfo;

import qh.AdLoader;
import ads.load.AdLoaderBase;

public final class AdLoadRunnable implements Runnable {
    public final int adType;
    public final BidAdManager manager;
    public final String scene;
    public final AdInfo placement;
    public final int priority;

    public AdLoadRunnable(BidAdManager bidAdManager, AdInfo adInfo, int adType, int priority, String scene) {
        this.manager = bidAdManager;
        this.placement = adInfo;
        this.adType = adType;
        this.priority = priority;
        this.scene = scene;
    }

    @Override
    public final void run() {
        // The loader is read when run executes, not at construction, so the manager's loader at
        // that moment is the one used.
        AdLoader adLoader = this.manager.loader;
        if (adLoader instanceof AdLoaderBase) {
            ((AdLoaderBase) adLoader).load();
        }
    }
}
