/*
 * Adapts one Consumer type to eight unrelated single-argument actions, choosing the action by the
 * kind code fixed at construction and pairing the stored target with the object passed to accept.
 * Each case casts both target and argument to the types that case expects. A kind paired with the
 * wrong target or argument therefore fails with ClassCastException only when accept runs, not at
 * construction. Kinds 0 to 6 have their own cases, and every other value, negatives included,
 * falls to the default.
 */
package video.events;

import android.view.MotionEvent;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.video.vast.model.AdParameters;
import com.smaato.sdk.video.vast.model.UniversalAdId;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.vastplayer.b_2;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

import video.player.PositionNotifier;

public final class EventDispatcher implements Consumer {
    public final int kind;
    public final Object target;

    public EventDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        // The role of target varies by kind. In kind 0 it is the ad handed to the listener
        // argument, and in kind 1 it is the listener that receives the ad argument. In kinds 3 to
        // 5 it is a builder that takes the value argument.
        switch(kind){
            case 0:
                final InterstitialAd interstitialAd = (InterstitialAd) target;
                EventListener iAdEventListener = (EventListener)obj;
                iAdEventListener.onAdOpened(interstitialAd);
                break;
            case 1:
                ((com.smaato.sdk.rewarded.EventListener)target).onAdReward((RewardedInterstitialAd)obj);
                break;
            case 2:
                MraidPresenterImpl.l((MraidPresenterImpl)target, (Whatever)obj);
                break;
            case 3:
                ((AdParameters.Builder)target).setParameters((String)obj);
                break;
            case 4:
                ((UniversalAdId.Builder)target).setIdRegistry((String)obj);
                break;
            case 5:
                ((Wrapper.Builder)target).setFollowAdditionalWrappers((Boolean) obj);
                break;
            case 6:
                // The touch coordinates are read from the MotionEvent now. The resulting
                // PositionNotifier is passed with field e of the argument to Objects.onNotNull, so
                // it is applied only when that field is set.
                final PositionNotifier p = new PositionNotifier(((MotionEvent)target).getX(), ((MotionEvent)target).getY());
                Objects.onNotNull(((b_2)obj).e, p);
                break;
            default:
                VastElementView.e((VastElementView)target, (VastElementPresenter)obj);

        }
    }
}
