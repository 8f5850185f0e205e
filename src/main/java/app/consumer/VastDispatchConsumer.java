/*
 * Fixes a target object and an action code in one Consumer, then applies the selected action to
 * each value accept receives. Branches 0-2 and 5-6 pass the cast target and value to static
 * helpers. Branch 3 notifies a stored interstitial EventListener that the given ad's time-to-live
 * expired. Branch 4 sets a version string on an AdSystem.Builder. Codes 0 to 5 each have their own
 * branch, and any other code runs the VastElementPresenterImpl branch.
 */
package app.consumer;

import android.view.Surface;
import android.view.View;

import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.mvvm.view.ViewDelegateStorage;
import com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.video.vast.model.AdSystem;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

/** Shared consumer whose action on the target object is selected by switchingField. */
public final class VastDispatchConsumer implements Consumer {
    /**
     * Selects which of the seven branches accept runs; it is fixed for the life of the instance.
     */
    public final int switchingField;
    /**
     * Stored target whose runtime type must fit the branch chosen by switchingField.
     */
    public final Object it;

    public VastDispatchConsumer(Object it, int switchingField) {
        this.switchingField = switchingField;
        this.it = it;
    }

    @Override
    public final void accept(Object value) {
        switch (switchingField) {
            case 0: {
                LifecycleAdapter.i((LifecycleAdapter)it, (Lifecycle.Observer)value);
                return;
            }
            case 1: {
                ViewVisibilityObserver.a((ViewVisibilityObserver)it, (View)value);
                return;
            }
            case 2: {
                InterstitialAdActivity.d((InterstitialAdActivity)it, (ViewDelegateStorage)value);
                return;
            }
            case 3: {
                ((EventListener)it).onAdTTLExpired((InterstitialAd)value);
                return;
            }
            case 4: {
                ((AdSystem.Builder)it).setVersion((String)value);
                return;
            }
            case 5: {
                // The stored Surface is passed first, with the value cast to the player's b_2
                // type.
                VideoPlayerView.b((Surface)it, (com.smaato.sdk.video.vast.vastplayer.b_2)value);
                return;
            }
            // Every code other than 0-5 lands here, pairing a stored VastElementPresenterImpl with
            // the received VastElementView.
            default: {
                VastElementPresenterImpl.d((VastElementPresenterImpl)it, (VastElementView)value);
                return;
            }
        }
    }
}
