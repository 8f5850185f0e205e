/*
 * Provides consumers with no state beyond kind, each performing one fixed action on whatever it
 * accepts. The five shared instances cover kinds 0 to 4, so one instance can be passed anywhere a
 * Consumer of that argument type is needed.
 */
package app.dispatch;

import com.smaato.sdk.core.browser.BrowserModel;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.video.framework.VideoModuleInterface;

/**
 * Consumer whose action on the given object is selected by {@code kind}.
 */
public final class BrowserSyncConsumer implements Consumer {

    public static final BrowserSyncConsumer browserSync = new BrowserSyncConsumer(0);

    public static final BrowserSyncConsumer interstitialDelegate = new BrowserSyncConsumer(1);

    public static final BrowserSyncConsumer richMediaError = new BrowserSyncConsumer(2);

    public static final BrowserSyncConsumer videoRegistrar = new BrowserSyncConsumer(3);

    public static final BrowserSyncConsumer runnable = new BrowserSyncConsumer(4);

    /**
     * Any value outside 0 to 3 runs the default branch, which treats the argument as a Runnable;
     * kind 9 behaves exactly like the runnable instance.
     */
    public final int kind;

    public BrowserSyncConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        switch (this.kind) {
            case 0:
                // Takes the BrowserModel held in the argument's b field; both calls below act on
                // that model's d field.
                BrowserModel browserModel = ((com.smaato.sdk.core.browser.a_2) o).b;
                // The running sync is stopped first and a sync is then forced, in that order, on
                // the same object.
                browserModel.d.stopSync();
                browserModel.d.forceCookieSync();
                return;
            case 1:
                InterstitialAdBaseDelegate.i((Consumer) o);
                return;
            case 2:
                ((RichMediaWebView.Callback) o).onError();
                return;
            case 3:
                VideoModuleInterface.U((DiRegistry) o);
                return;
            default:
                ((Runnable) o).run();
                return;
        }
    }
}
