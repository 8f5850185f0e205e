/*
 * Shared Consumers that apply one argument-free action to the object passed to accept. The type
 * code selects the action. The three constants match codes 0, 1 and 2 and can be reused freely,
 * since instances hold no other state.
 */
package app.mraid;

import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;

public final class VoidArgConsumer implements Consumer {
    public static final VoidArgConsumer JS_METHODS_HANDLER = new VoidArgConsumer(0);
    public static final VoidArgConsumer PROCESS_COLLAPSE = new VoidArgConsumer(1);
    public static final VoidArgConsumer AD_ERROR = new VoidArgConsumer(2);
    public final int type;
    
    public VoidArgConsumer(final int type) {
        this.type = type;
    }
    
    @Override
    public final void accept(final Object obj) {
        // The received object must match the code's expected class, or the cast throws. Code 2 and
        // any unrecognised code both call onAdError.
        switch (type) {
            case 0 -> MraidJsMethods.m((BiConsumer) obj);
            case 1 -> ((MraidInteractor.Callback) obj).processCollapse();
            default -> ((VastVideoPlayer.EventListener) obj).onAdError();
        }
    }
}
