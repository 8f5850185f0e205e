/*
 * Binds a stored target to a numeric action code and carries out that action each time accept
 * receives a value. The constructor records both. On each call, accept switches on the code, casts
 * the target and the value, and hands them to a static helper or a VAST model builder setter.
 * Codes 0 to 7 each select their own branch, and any other code uses the Wrapper.Builder branch.
 * Because neither field changes after construction, the same instance can be accepted repeatedly
 * with the same effect on the same target.
 */
package app.consumer;

import android.os.Handler;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.viewmodel.InterstitialAdBaseViewModel;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.StaticResource;
import com.smaato.sdk.video.vast.model.Wrapper;

/** Shared consumer whose action on the target object is selected by switchingField. */
public final class ModuleDispatchConsumer implements Consumer {
    /**
     * Action code read by accept. It must agree with the runtime type of it, or the cast in the
     * chosen branch throws ClassCastException.
     */
    public final int switchingField;
    /**
     * Target shared by every accept call on this instance; it is the first argument to the static
     * helpers and the receiver of the builder setters.
     */
    public final Object it;

    public ModuleDispatchConsumer(Object it, int switchingField) {
        this.switchingField = switchingField;
        this.it = it;
    }

    @Override
    public final void accept(Object value) {
        // Example: code 6 with an Icon.Builder target and value "top" calls setYPosition("top") on
        // that builder.
        switch (switchingField) {
            case 0: {
                ProcessLifecycleOwner.b((ProcessLifecycleOwner)it, (Handler)value);
                return;
            }
            case 1: {
                InterstitialAdBaseViewModel.h((InterstitialAdBaseViewModel)it, (AdResponse)value);
                return;
            }
            case 2: {
                RewardedAdEventListenerNotifications.e((RewardedAdEventListenerNotifications)it, (EventListener)value);
                return;
            }
            case 3: {
                // Cases 3 and 5 both take a DiRegistry value but pass it to different module
                // targets, so the code must match the target's type.
                RichMediaLightModuleInterface.a((RichMediaLightModuleInterface)it, (DiRegistry)value);
                return;
            }
            case 4: {
                RichMediaAdContentView.i((RichMediaAdContentView)it, (com.smaato.sdk.richmedia.widget.d_2)value);
                return;
            }
            case 5: {
                VideoModuleInterface.E((VideoModuleInterface)it, (DiRegistry)value);
                return;
            }
            case 6: {
                ((Icon.Builder)it).setYPosition((String)value);
                return;
            }
            case 7: {
                ((StaticResource.Builder)it).setCreativeType((StaticResource.CreativeType)value);
                return;
            }
            // Reached for code 8 and for any other code outside 0-7, so the target must be a
            // Wrapper.Builder and the value a String.
            default: {
                ((Wrapper.Builder)it).setBlockedAdCategories((String)value);
                return;
            }
        }
    }
}
