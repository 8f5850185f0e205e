/*
 * Provides consumers with no state beyond kind, each performing one action on its argument; five
 * shared instances cover kinds 0 to 4. Three branches call a method on the argument directly, and
 * the interstitial and VAST player branches hand it to static helpers.
 */
package app.dispatch;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

/**
 * Consumer whose action on the given object is selected by {@code kind}.
 */
public final class PresenterConsumer implements Consumer {

    public static final PresenterConsumer browserPause = new PresenterConsumer(0);

    public static final PresenterConsumer runnable = new PresenterConsumer(1);

    public static final PresenterConsumer interstitialDelegate = new PresenterConsumer(2);

    public static final PresenterConsumer vastPlayerPresenter = new PresenterConsumer(3);

    public static final PresenterConsumer elementConfig = new PresenterConsumer(4);

    /**
     * Kinds outside 0 to 3 treat the argument as a VastElementPresenter and call
     * onConfigurationChanged.
     */
    public final int kind;

    public PresenterConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        switch (this.kind) {
            case 0:
                // Follows the argument's b field to its model, passes that model's e field through
                // Objects.requireNonNull, then calls onPause; browserResume in ResumeConsumer
                // takes the same path and calls onResume.
                Objects.requireNonNull(((com.smaato.sdk.core.browser.a_2) o).b.e).onPause();
                return;
            case 1:
                ((Runnable) o).run();
                return;
            case 2:
                InterstitialAdBaseDelegate.g((Consumer) o);
                return;
            case 3:
                VastVideoPlayerPresenter.c((VastVideoAdPlayerView) o);
                return;
            default:
                ((VastElementPresenter) o).onConfigurationChanged();
                return;
        }
    }
}
