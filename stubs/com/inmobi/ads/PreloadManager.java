// Stand-in for the InMobi SDK's PreloadManager (com.inmobi.ads, not served): preload fetches an
// ad, load makes the fetched ad ready. The stand-in SDK never fills, so preload reports a failed
// fetch and load a failed load.
package com.inmobi.ads;

public final class PreloadManager {
    private final Runnable onPreload;
    private final Runnable onLoad;

    PreloadManager(Runnable onPreload, Runnable onLoad) {
        this.onPreload = onPreload;
        this.onLoad = onLoad;
    }

    public void preload() { onPreload.run(); }

    public void load() { onLoad.run(); }
}
