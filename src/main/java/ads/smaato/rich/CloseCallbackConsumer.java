/*
 * A Smaato Consumer whose kind picks the callback run on the accepted value. Kind 0 casts the
 * value to MraidInteractor.Callback and restores the original orientation. Any other kind casts it
 * to VastVideoPlayer.EventListener and calls onClose.
 */
package ads.smaato.rich;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;

// kind 决定执行哪一段回调
public final class CloseCallbackConsumer implements Consumer {
    /** callback.processRestoreOriginalOrientation() */
    public static final CloseCallbackConsumer RESTORE_ORIENTATION = new CloseCallbackConsumer(0);
    /** listener.onClose() */
    public static final CloseCallbackConsumer CLOSE_LISTENER = new CloseCallbackConsumer(1);

    public final int kind;

    public CloseCallbackConsumer(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(final Object value) {
        switch (this.kind) {
            case 0:
                ((MraidInteractor.Callback)value).processRestoreOriginalOrientation();
                return;
            // Every kind other than 0 takes this branch, not only 1. A value of the wrong type
            // throws ClassCastException.
            default:
                ((VastVideoPlayer.EventListener)value).onClose();
                return;
        }
    }
}
