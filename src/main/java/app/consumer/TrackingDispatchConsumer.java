/*
 * Routes each value received by accept to one action chosen by an integer code fixed at
 * construction. The stored object and the value are cast to the types that branch expects. They
 * are then passed to a static helper on a lifecycle, module, listener, presenter or HTML utility
 * class, or, in the default branch, to a Tracking.Builder setter. Both fields are final, so an
 * instance keeps the same target and action for its whole life.
 */
package app.consumer;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.ViewLifecycle;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.nativead.injections.NativeModuleInterface;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.util.RichMediaHtmlUtils;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.model.VastEvent;

/** Shared consumer whose action on the target object is selected by switchingField. */
public final class TrackingDispatchConsumer implements Consumer {
    /**
     * Codes 0-4 have their own branches; every other value selects the Tracking.Builder branch.
     */
    public final int switchingField;
    /**
     * Object the action applies to, held for every call on this instance.
     */
    public final Object it;

    public TrackingDispatchConsumer(Object it, int switchingField) {
        this.switchingField = switchingField;
        this.it = it;
    }

    @Override
    public final void accept(Object value) {
        switch (switchingField) {
            case 0: {
                ViewLifecycle.g((ViewLifecycle)it, (Lifecycle.Observer)value);
                return;
            }
            case 1: {
                NativeModuleInterface.e((NativeModuleInterface)it, (DiRegistry)value);
                return;
            }
            case 2: {
                RewardedAdEventListenerNotifications.c((RewardedAdEventListenerNotifications)it, (EventListener)value);
                return;
            }
            case 3: {
                MraidPresenterImpl.e((MraidPresenterImpl)it, (RichMediaAdContentView)value);
                return;
            }
            case 4: {
                // The same StringBuilder instance is passed on every accept, so all values fed to
                // one consumer reach one shared builder.
                RichMediaHtmlUtils.a((StringBuilder)it, (String)value);
                return;
            }
            // Unmatched codes require a Tracking.Builder target and a VastEvent value; otherwise
            // the casts throw ClassCastException.
            default: {
                ((Tracking.Builder)it).setVastEvent((VastEvent)value);
                return;
            }
        }
    }
}
