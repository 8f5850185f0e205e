/*
 * A Consumer that routes each value by _flags fixed at construction. The cases are a lifecycle
 * helper, a listener-notification helper, a rewarded-ad start callback, an MRAID helper, and
 * setters on several VAST builders. Each case casts the stored target and the value to its own
 * types, so a mismatched pairing throws ClassCastException.
 */
package app.consumer;

import com.smaato.sdk.core.lifecycle.ActivityLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.IconClicks;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.model.UniversalAdId;
import com.smaato.sdk.video.vast.model.Wrapper;

public final class SetterConsumer implements Consumer {
    public final int _flags;
    public final Object _target;

    public SetterConsumer(Object target, int flags) {
        this._flags = flags;
        this._target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (this._flags) {
            case 0:
                ActivityLifecycle.l((ActivityLifecycle)this._target, (Lifecycle.Observer)value);
                return;
            case 1:
                EventListenerNotifications.a((EventListenerNotifications)this._target, (EventListener)value);
                return;
            case 2:
                ((com.smaato.sdk.rewarded.EventListener)this._target).onAdStarted((RewardedInterstitialAd)value);
                return;
            case 3:
                MraidPresenterImpl.g((MraidPresenterImpl)this._target, (Whatever)value);
                return;
            case 4:
                ((Ad.Builder)this._target).setSequence((Integer)value);
                return;
            case 5:
                ((IconClicks.Builder)this._target).setIconClickThrough((String)value);
                return;
            case 6:
                ((InLine.Builder)this._target).setAdServingId((String)value);
                return;
            case 7:
                ((UniversalAdId.Builder)this._target).setValue((String)value);
                return;
            // Every _flags not in 0 to 7 lands here and casts the value to Boolean.
            default:
                ((Wrapper.Builder)this._target).setFallbackOnNoAd((Boolean)value);
        }
    }
}
