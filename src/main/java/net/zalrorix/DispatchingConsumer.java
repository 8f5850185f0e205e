/*
 * One Consumer class whose constants each perform a different action on the accepted object,
 * chosen by kind. Kinds 0 to 2 pass the object to static Smaato SDK calls. Any other kind casts it
 * to a VastVideoPlayer.EventListener and calls onAdClick.
 */
package net.zalrorix;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.locationaware.DiLocationAware;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.util.fi.FunctionUtils;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;

public final class DispatchingConsumer implements Consumer {

    public static final DispatchingConsumer DI_REGISTRY = new DispatchingConsumer(0);
    public static final DispatchingConsumer FUNCTION_UTILS = new DispatchingConsumer(1);
    public static final DispatchingConsumer MRAID_METHODS = new DispatchingConsumer(2);
    public static final DispatchingConsumer AD_CLICK = new DispatchingConsumer(3);

    /**
     * Selects the branch in accept; any value other than 0, 1 or 2, such as AD_CLICK's 3, takes
     * the default branch.
     */
    public final int kind;

    public DispatchingConsumer(int kind) {
        this.kind = kind;
    }

    /**
     * The object must fit the cast for this kind, or a ClassCastException is thrown.
     */
    public void accept(Object object) {
        switch (this.kind) {
        case 0:
            DiLocationAware.d((DiRegistry) object);
            break;
        case 1:
            FunctionUtils.a(object);
            break;
        case 2:
            MraidJsMethods.h((BiConsumer) object);
            break;
        default:
            ((VastVideoPlayer.EventListener) object).onAdClick();
        }
    }
}
