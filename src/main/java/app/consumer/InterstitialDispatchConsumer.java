/*
 * Wraps one target object and one action code in a single Consumer that can be passed wherever the
 * SDK takes a Consumer. The constructor fixes both the target and the code. Each accept call casts
 * the target and the incoming value to the types that branch needs, then forwards them to one
 * static helper or one builder setter. Codes 0 to 4 each pick their own branch, and any other code
 * falls to the Creative.Builder branch.
 */
package app.consumer;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Creative;

/** Shared consumer whose action on the target object is selected by switchingField. */
public final class InterstitialDispatchConsumer implements Consumer {
    /**
     * Picks the branch in accept and is fixed at construction, so a given instance performs the
     * same action on every call.
     */
    public final int switchingField;
    /**
     * Receiver or first argument of the chosen action; if its runtime type does not match the
     * branch, the cast throws ClassCastException.
     */
    public final Object it;

    public InterstitialDispatchConsumer(Object it, int switchingField) {
        this.switchingField = switchingField;
        this.it = it;
    }

    @Override
    public final void accept(Object value) {
        // Example: new InterstitialDispatchConsumer(builder, 4).accept("slot") casts builder to
        // Companion.Builder and sets its ad slot ID to "slot".
        switch (switchingField) {
            case 0: {
                LifecycleAdapter.h((LifecycleAdapter)it, (Lifecycle.Observer)value);
                return;
            }
            case 1: {
                EventListenerNotifications.b((EventListenerNotifications)it, (EventListener)value);
                return;
            }
            case 2: {
                RichMediaAdContentView.g((RichMediaAdContentView)it, (Whatever)value);
                return;
            }
            case 3: {
                VideoModuleInterface.t((VideoModuleInterface)it, (DiRegistry)value);
                return;
            }
            case 4: {
                ((Companion.Builder)it).setAdSlotID((String)value);
                return;
            }
            // Any code outside 0-4, negative ones included, lands here, so it still needs a
            // Creative.Builder target and an Integer value.
            default: {
                ((Creative.Builder)it).setSequence((Integer)value);
                return;
            }
        }
    }
}
