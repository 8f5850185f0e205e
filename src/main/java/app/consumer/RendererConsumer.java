/*
 * A Consumer that routes each value by a kind fixed at construction. The cases are lifecycle and
 * listener-notification helpers, tearing down a native renderer, an MRAID helper, and id or
 * API-framework setters on VAST builders. The target and value must fit the casts of the chosen
 * case.
 */
package app.consumer;

import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.nativead.NativeAdRenderer;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Icon;

public final class RendererConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public RendererConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                AndroidXLifecycle.l((AndroidXLifecycle)this.target, (Lifecycle.Observer)value);
                return;
            case 1:
                EventListenerNotifications.g((EventListenerNotifications)this.target, (EventListener)value);
                return;
            case 2:
                NativeAdViewModel.a viewModelCallback = (NativeAdViewModel.a)this.target;
                NativeAdRenderer renderer = (NativeAdRenderer)value;
                // Clears the view model's renderer reference, reached through this$0, before
                // telling the renderer to destroy its view.
                viewModelCallback.this$0.nativeAdRendererRef.clear();
                renderer.onDestroyView();
                return;
            case 3:
                // Here the target is a Boolean rather than an object to act on; it is passed to
                // MraidPresenterImpl.j with the Consumer value.
                MraidPresenterImpl.j((Boolean)this.target, (Consumer)value);
                return;
            case 4:
                ((Companion.Builder)this.target).setId((String)value);
                return;
            // Every kind outside 0 to 4 needs an Icon.Builder target and a String value.
            default:
                ((Icon.Builder)this.target).setApiFramework((String)value);
        }
    }
}
