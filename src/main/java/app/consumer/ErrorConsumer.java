/*
 * A Consumer whose _flags, set at construction, picks one of four actions for the value. Three
 * cases call a static lifecycle, listener-notification or MRAID helper with the target, and the
 * last sets a pixel ratio on an Icon.Builder. The target and value must match the types of the
 * chosen case.
 */
package app.consumer;

import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.bridge.ErrorListener;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsProperties;
import com.smaato.sdk.richmedia.mraid.exception.MraidException;
import com.smaato.sdk.video.vast.model.Icon;

public final class ErrorConsumer implements Consumer {
    public final int _flags;
    public final Object _target;

    public ErrorConsumer(Object target, int flags) {
        this._flags = flags;
        this._target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (this._flags) {
            case 0:
                AndroidXLifecycle.k((AndroidXLifecycle)this._target, (Lifecycle.Observer)value);
                return;
            case 1:
                EventListenerNotifications.f((EventListenerNotifications)this._target, (EventListener)value);
                return;
            case 2:
                // In this case the target is an MraidException, handed to MraidJsProperties.c
                // together with the ErrorListener value.
                MraidJsProperties.c((MraidException)this._target, (ErrorListener)value);
                return;
            // Every _flags outside 0 to 2 lands here, so the target must then be an Icon.Builder
            // and the value a Float.
            default:
                ((Icon.Builder)this._target).setPxRatio((Float)value);
        }
    }
}
