/*
 * Shared stateless Consumers that each call one no-argument SDK method on the object passed to
 * accept. The method is chosen by the type code. The three constants cover codes 0, 1 and 2, so
 * callers can reuse them rather than allocate new instances.
 */
package app.ads.dispatch;

import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

public final class ViewabilityConsumer implements Consumer {
    public static final ViewabilityConsumer TRACK_LOADED = new ViewabilityConsumer(0);
    public static final ViewabilityConsumer PROCESS_LOAD_COMPLETED = new ViewabilityConsumer(1);
    public static final ViewabilityConsumer CONTENT_STARTED_TO_LOAD = new ViewabilityConsumer(2);
    public final int type;
    
    public ViewabilityConsumer(final int type) {
        this.type = type;
    }
    
    @Override
    public final void accept(final Object obj) {
        // The argument's class must match the code, or the cast throws ClassCastException. Code 2
        // and any unknown code both end up at onContentStartedToLoad.
        switch (type) {
            case 0 -> ((ViewabilityTracker) obj).trackLoaded();
            case 1 -> ((MraidInteractor.Callback) obj).processLoadCompleted();
            default -> ((VastElementPresenter) obj).onContentStartedToLoad();
        }
    }
}
