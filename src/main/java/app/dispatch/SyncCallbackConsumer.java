/*
 * Provides consumers with no state beyond kind, each performing one action on its argument. There
 * are shared instances for kinds 1 to 4; kind 0, which stops a CookieSyncManager, is reached only
 * through the constructor with 0.
 */
package app.dispatch;

import android.webkit.CookieSyncManager;

import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;

/**
 * Consumer whose action on the given object is selected by {@code kind}.
 */
public final class SyncCallbackConsumer implements Consumer {

    public static final SyncCallbackConsumer dataCollectorRegistrar = new SyncCallbackConsumer(1);

    public static final SyncCallbackConsumer mraidCallback = new SyncCallbackConsumer(2);

    public static final SyncCallbackConsumer runnable = new SyncCallbackConsumer(3);

    public static final SyncCallbackConsumer vastListener = new SyncCallbackConsumer(4);

    /**
     * Values above 3 or below 0 go to the default branch, which calls onAdClick on a
     * VastVideoPlayer.EventListener, as the vastListener instance does.
     */
    public final int kind;

    public SyncCallbackConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        switch (this.kind) {
            case 0:
                ((CookieSyncManager) o).stopSync();
                return;
            case 1:
                DiDataCollectorLayer.h((DiRegistry) o);
                return;
            case 2:
                MraidInteractor.r((MraidInteractor.Callback) o);
                return;
            case 3:
                ((Runnable) o).run();
                return;
            default:
                ((VastVideoPlayer.EventListener) o).onAdClick();
                return;
        }
    }
}
