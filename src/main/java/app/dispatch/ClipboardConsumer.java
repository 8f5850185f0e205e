/*
 * Provides consumers with no state beyond kind, each performing one action on its argument; six
 * shared instances cover kinds 0 to 5. The longest branch copies the browser model's g value into
 * a plain-text clip, sets it through the argument's e field and logs a debug line. The other
 * branches stop viewability tracking, register a web-view layer, pass a consumer on, show a
 * progress indicator, or run a Runnable.
 */
package app.dispatch;

import android.content.ClipData;

import com.smaato.sdk.core.browser.BrowserModel;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.DiWebViewLayer;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

/**
 * Consumer whose action on the given object is selected by {@code kind}.
 */
public final class ClipboardConsumer implements Consumer {

    public static final ClipboardConsumer clipboardCopy = new ClipboardConsumer(0);

    public static final ClipboardConsumer viewabilityStop = new ClipboardConsumer(1);

    public static final ClipboardConsumer webViewRegistrar = new ClipboardConsumer(2);

    public static final ClipboardConsumer interstitialDelegate = new ClipboardConsumer(3);

    public static final ClipboardConsumer adPlayerProgress = new ClipboardConsumer(4);

    public static final ClipboardConsumer runnable = new ClipboardConsumer(5);

    /**
     * Kinds outside 0 to 4 run the argument as a Runnable.
     */
    public final int kind;

    public ClipboardConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        switch (this.kind) {
            case 0:
                com.smaato.sdk.core.browser.a_2 holder = (com.smaato.sdk.core.browser.a_2) o;
                BrowserModel model = holder.b;
                // When the link is null this logs an error through the model's a field; it does
                // not return, so the copy steps below run in either case.
                if (model.g == null) {
                    model.a.error(LogDomain.BROWSER, "Internal error: loadUrl() was not called");
                }
                // The clip is given a null label, and its text is the model's g value.
                final ClipData clip = ClipData.newPlainText(null, model.g);
                holder.e.setPrimaryClip(clip);
                // The debug line goes through the holder's own a field, while the error above used
                // the model's.
                holder.a.debug(LogDomain.BROWSER, "Link copied");
                return;
            case 1:
                ((ViewabilityTracker) o).stopTracking();
                return;
            case 2:
                DiWebViewLayer.b((DiRegistry) o);
                return;
            case 3:
                InterstitialAdBaseDelegate.k((Consumer) o);
                return;
            case 4:
                ((VastVideoAdPlayerView) o).showProgressIndicator(true);
                return;
            default:
                ((Runnable) o).run();
                return;
        }
    }
}
