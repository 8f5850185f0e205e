/*
 * Runnable whose action is chosen by the index stored with its target object. Indexes 0 to 2
 * forward to one of three static calls, and every other index is handled as a video player click.
 */
package app.ads.callbacks;

import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.core.linkhandler.LinkHandler;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter$c;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

import video.player.PlayerEvent;
import app.dispatch.ControlActionConsumer;

public final class ActionRunnable implements Runnable {

    public final int switchingValue;
    public final Object value;

    public ActionRunnable(Object obj, int index) {

        this.switchingValue = index;
        this.value = obj;
    }

    @Override
    public final void run() {
        switch (this.switchingValue) {
            case 0:
                BannerViewModel.k((BannerViewModel) this.value);
                return;
            case 1:
                LinkHandler.a((Runnable) this.value);
                return;
            case 2:
                InterstitialAdBaseDelegate.j((InterstitialAdBaseDelegate) this.value);
                return;
            default:
                // Default case: the target is the presenter's click listener. The click event
                // reaches the state machine first, and HIDE_PROGRESS is applied to the player view
                // only if the referenced view is still non-null.
                VastVideoPlayerPresenter$c clickListener = (VastVideoPlayerPresenter$c) this.value;
                clickListener.this$0.vastVideoPlayerStateMachine.onEvent(PlayerEvent.CLICKED);
                Objects.onNotNull((VastVideoAdPlayerView) clickListener.this$0.vastVideoPlayerViewReference.get(), ControlActionConsumer.HIDE_PROGRESS);
                return;
        }
    }

}
