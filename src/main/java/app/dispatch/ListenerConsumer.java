/*
 * Provides consumers with no state beyond kind, each performing one action on its argument; seven
 * shared instances cover kinds 0 to 6. A branch either notifies a listener directly, clears a
 * field, or forwards the argument to a static helper on the interstitial, MRAID, video-module or
 * VAST presenter classes.
 */
package app.dispatch;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

/**
 * Consumer whose action on the given object is selected by {@code kind}.
 */
public final class ListenerConsumer implements Consumer {

    public static final ListenerConsumer browserSetNull = new ListenerConsumer(0);

    public static final ListenerConsumer lifecycleFirst = new ListenerConsumer(1);

    public static final ListenerConsumer interstitialDelegate = new ListenerConsumer(2);

    public static final ListenerConsumer mraidCallback = new ListenerConsumer(3);

    public static final ListenerConsumer videoRegistrar = new ListenerConsumer(4);

    public static final ListenerConsumer vastPresenter = new ListenerConsumer(5);

    public static final ListenerConsumer elementListener = new ListenerConsumer(6);

    /**
     * Values outside 0 to 5 reach the default branch and call onRenderProcessGone on the argument,
     * the same as the elementListener instance.
     */
    public final int kind;

    public ListenerConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        switch (this.kind) {
            case 0:
                ((com.smaato.sdk.core.browser.a_2) o).f = null;
                return;
            case 1:
                ((ProcessLifecycleOwner.Listener) o).onFirstActivityStarted();
                return;
            case 2:
                InterstitialAdBaseDelegate.m((Consumer) o);
                return;
            case 3:
                MraidInteractor.o((MraidInteractor.Callback) o);
                return;
            case 4:
                VideoModuleInterface.q((DiRegistry) o);
                return;
            case 5:
                VastVideoPlayerPresenter.d((VastVideoAdPlayerView) o);
                return;
            default:
                ((VastElementPresenter.Listener) o).onRenderProcessGone();
                return;
        }
    }
}
