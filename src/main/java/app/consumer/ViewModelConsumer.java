/*
 * A Consumer that routes each value by a kind fixed at construction: a lifecycle helper, a
 * listener-notification helper, a native view model error helper, or setting a codec on a
 * MediaFile.Builder. The target and value must fit the casts of the chosen case.
 */
package app.consumer;

import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel;
import com.smaato.sdk.video.vast.model.MediaFile;

public final class ViewModelConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public ViewModelConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                AndroidXLifecycle.j((AndroidXLifecycle)this.target, (Lifecycle.Observer)value);
                return;
            case 1:
                EventListenerNotifications.j((EventListenerNotifications)this.target, (EventListener)value);
                return;
            case 2:
                // Here the value must be a Throwable; it is passed to NativeAdViewModel.g together
                // with the view model.
                NativeAdViewModel.g((NativeAdViewModel)this.target, (Throwable)value);
                return;
            // Every kind other than 0 to 2 falls through to this setter, which needs a
            // MediaFile.Builder target.
            default:
                ((MediaFile.Builder)this.target).setCodec((String)value);
        }
    }
}
