/*
 * Combines one stored object with an action code so that accept applies one fixed action to every
 * value passed in. The switch casts the stored object and the value, then calls a static helper on
 * a lifecycle owner, tracking source, rewarded notifications, MRAID interactor or video player
 * presenter, or a StaticResource.Builder setter. In cases 1 and 3 the stored object is an argument
 * (a View or a PlacementType) rather than the class the helper lives on. Codes 0 to 4 have their
 * own branches, and any other code uses the video presenter branch.
 */
package app.consumer;

import android.os.Handler;
import android.view.View;

import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.mvvm.model.om.OMTrackingRemoteSource;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.dataprovider.PlacementType;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.model.StaticResource;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

/** Shared consumer whose action on the target object is selected by switchingField. */
public final class VastVideoDispatchConsumer implements Consumer {
    /**
     * Action code consulted on each accept; a mismatch with the target's type causes a
     * ClassCastException.
     */
    public final int switchingField;
    /**
     * Object bound at construction and reused by every call.
     */
    public final Object it;

    public VastVideoDispatchConsumer(Object it, int switchingField) {
        this.switchingField = switchingField;
        this.it = it;
    }

    @Override
    public final void accept(Object value) {
        switch (switchingField) {
            case 0: {
                ProcessLifecycleOwner.c((ProcessLifecycleOwner)it, (Handler)value);
                return;
            }
            case 1: {
                // The stored View goes first and the received ViewabilityTracker second, so one
                // consumer pairs a fixed view with whichever tracker it is given.
                OMTrackingRemoteSource.a((View)it, (ViewabilityTracker)value);
                return;
            }
            case 2: {
                RewardedAdEventListenerNotifications.g((RewardedAdEventListenerNotifications)it, (EventListener)value);
                return;
            }
            case 3: {
                // The stored PlacementType is handed, together with the received callback, to the
                // interactor's static helper.
                MraidInteractor.a((PlacementType)it, (MraidInteractor.Callback)value);
                return;
            }
            case 4: {
                ((StaticResource.Builder)it).setUri((String)value);
                return;
            }
            default: {
                // Reached for any code outside 0-4, pairing the stored presenter with the received
                // VastVideoAdPlayerView.
                VastVideoPlayerPresenter.b((VastVideoPlayerPresenter)it, (VastVideoAdPlayerView)value);
                return;
            }
        }
    }
}
