/*
 * Packs an object and an action code into one Consumer. Each accept call switches on the code to
 * decide how the object and the received value are combined. In most branches the stored object is
 * the receiver and the value is the data. In cases 2 and 3 the roles flip: the stored object is
 * data (an orientation or a URL) and the incoming value is the callback to hand it to. Both fields
 * are final, so repeated accepts repeat the same action.
 */
package app.consumer;

import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.ViewLifecycle;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAppOrientation;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.Verification;

/** Shared consumer whose action on the target object is selected by switchingField. */
public final class RewardedDispatchConsumer implements Consumer {
    /**
     * Chooses the branch; it is set once in the constructor and never changes.
     */
    public final int switchingField;
    /**
     * Receiver or data for the chosen branch, depending on the case; its runtime type must match
     * that branch's cast.
     */
    public final Object it;

    public RewardedDispatchConsumer(Object it, int switchingField) {
        this.switchingField = switchingField;
        this.it = it;
    }

    @Override
    public final void accept(Object value) {
        switch (switchingField) {
            case 0: {
                ViewLifecycle.h((ViewLifecycle)it, (Lifecycle.Observer)value);
                return;
            }
            case 1: {
                RewardedAdEventListenerNotifications.i((RewardedAdEventListenerNotifications)it, (EventListener)value);
                return;
            }
            case 2: {
                // The stored MraidAppOrientation goes in first and the received
                // MraidInteractor.Callback second.
                MraidInteractor.c((MraidAppOrientation)it, (MraidInteractor.Callback)value);
                return;
            }
            case 3: {
                // Here the stored object is a URL string, so one instance delivers the same URL to
                // whichever callback it receives.
                String url = (String)it;
                ((RichMediaWebView.Callback)value).onUrlClicked(url);
                return;
            }
            case 4: {
                ((Companion.Builder)it).setExpandedWidth((Float)value);
                return;
            }
            case 5: {
                ((MediaFile.Builder)it).setMaintainAspectRatio((Boolean)value);
                return;
            }
            // Any code other than 0-5 arrives here, so the target must be a Verification.Builder
            // and the value a String vendor.
            default: {
                ((Verification.Builder)it).setVendor((String)value);
                return;
            }
        }
    }
}
