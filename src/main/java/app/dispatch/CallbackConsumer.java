/*
 * Provides consumers with no state beyond kind, each performing one action on its argument. There
 * are shared instances for kinds 1 to 3; kind 0, which starts a CookieSyncManager, is reached only
 * by calling the constructor with 0.
 */
package app.dispatch;

import android.webkit.CookieSyncManager;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;

/**
 * Consumer whose action on the given object is selected by {@code kind}.
 */
public final class CallbackConsumer implements Consumer {

    public static final CallbackConsumer mraidCallback = new CallbackConsumer(1);

    public static final CallbackConsumer vastListener = new CallbackConsumer(2);

    public static final CallbackConsumer runnable = new CallbackConsumer(3);

    /**
     * Values above 2 or below 0 fall to the default branch, so kind 3, the runnable instance,
     * calls g on its argument.
     */
    public final int kind;

    public CallbackConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        switch (this.kind) {
            case 0:
                ((CookieSyncManager) o).startSync();
                return;
            case 1:
                MraidInteractor.H((MraidInteractor.Callback) o);
                return;
            case 2:
                ((VastVideoPlayer.EventListener) o).onAdClick();
                return;
            default:
                ((com.smaato.sdk.video.vast.vastplayer.b_2.a_2) o).g();
                return;
        }
    }
}
