/*
 * A Consumer whose _flags, fixed at construction, selects what happens to each accepted value. The
 * cases cover lifecycle registration, a CSM loader helper, opening an interstitial, MRAID
 * callbacks, resize notification and VAST builder setters. Each case casts the stored target and
 * the value to its own types, so the flags and target must be paired to match.
 */
package app.consumer;

import com.smaato.sdk.core.lifecycle.ActivityLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmAdLoader;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.ResizeManager;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.VastBeacon;
import com.smaato.sdk.video.vast.model.Wrapper;

import java.util.List;
import java.util.Map;

public final class ListenerConsumer implements Consumer {
    public final int _flags;
    public final Object _target;

    public ListenerConsumer(Object target, int flags) {
        this._flags = flags;
        this._target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (this._flags) {
            case 0:
                ActivityLifecycle.k((ActivityLifecycle)this._target, (Lifecycle.Observer)value);
                return;
            case 1:
                // Here the target is a Map and the value a String, both passed to
                // InterstitialCsmAdLoader.a.
                InterstitialCsmAdLoader.a((Map)this._target, (String)value);
                return;
            case 2:
                ((EventListener)this._target).onAdOpened((InterstitialAd)value);
                return;
            case 3:
                MraidInteractor.x((MraidInteractor)this._target, (MraidInteractor.Callback)value);
                return;
            case 4:
                ResizeManager resizeManager = (ResizeManager)this._target;
                ((ResizeManager.Listener)value).onResized(resizeManager.d.getCloseButton());
                return;
            case 5:
                ((Ad.Builder)this._target).setAdType((String)value);
                return;
            case 6:
                ((Icon.Builder)this._target).setDuration((String)value);
                return;
            case 7:
                ((VastBeacon.Builder)this._target).setUri((String)value);
                return;
            // Every _flags above 7 or below 0 ends here, which needs a Wrapper.Builder target and
            // a List value.
            default:
                ((Wrapper.Builder)this._target).setAdVerifications((List)value);
        }
    }
}
