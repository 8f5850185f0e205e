/*
 * Provides consumers with no state beyond kind, each performing one action on its argument; five
 * shared instances cover kinds 0 to 4. Branches start a sync on the browser model's d field, tell
 * a web-view callback that its render process is gone, or pass a consumer to an interstitial
 * helper. Others trigger an MRAID visibility check or detach a VAST element's view.
 */
package app.dispatch;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.BaseWebViewClient;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

/**
 * Consumer whose action on the given object is selected by {@code kind}.
 */
public final class WebViewCallbackConsumer implements Consumer {

    public static final WebViewCallbackConsumer browserSync = new WebViewCallbackConsumer(0);

    public static final WebViewCallbackConsumer webViewCallback = new WebViewCallbackConsumer(1);

    public static final WebViewCallbackConsumer interstitialCallback = new WebViewCallbackConsumer(2);

    public static final WebViewCallbackConsumer mraidVisibility = new WebViewCallbackConsumer(3);

    public static final WebViewCallbackConsumer elementDetach = new WebViewCallbackConsumer(4);

    /**
     * Values outside 0 to 3 detach the view of the argument, cast to VastElementPresenter.
     */
    public final int kind;

    public WebViewCallbackConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        switch (this.kind) {
            case 0:
                ((com.smaato.sdk.core.browser.a_2) o).b.d.startSync();
                return;
            case 1:
                ((BaseWebViewClient.WebViewClientCallback) o).onRenderProcessGone();
                return;
            case 2:
                InterstitialAdBaseDelegate.l((Consumer) o);
                return;
            case 3:
                ((MraidInteractor.Callback) o).processVisibilityParamsCheck();
                return;
            default:
                ((VastElementPresenter) o).detachView();
                return;
        }
    }
}
