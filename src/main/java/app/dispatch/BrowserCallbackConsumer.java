/*
 * Routes a Consumer.accept call to one fixed action chosen by the type code given at construction,
 * casting the argument to the type that action needs. The seven shared constants cover codes 0 to
 * 6. An argument of the wrong type for the code fails with a ClassCastException.
 */
package app.dispatch;

import com.smaato.sdk.core.browser.BrowserModel;
import com.smaato.sdk.core.browser.a_2;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.ClosableView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

public final class BrowserCallbackConsumer implements Consumer {

    public static final BrowserCallbackConsumer RENDER_GONE = new BrowserCallbackConsumer(0);
    public static final BrowserCallbackConsumer RELOAD = new BrowserCallbackConsumer(1);
    public static final BrowserCallbackConsumer RUN = new BrowserCallbackConsumer(2);
    public static final BrowserCallbackConsumer VISIBILITY_CHECK = new BrowserCallbackConsumer(3);
    public static final BrowserCallbackConsumer CLOSE_CLICK = new BrowserCallbackConsumer(4);
    public static final BrowserCallbackConsumer WEB_VIEW_LOADED = new BrowserCallbackConsumer(5);
    public static final BrowserCallbackConsumer PROGRESS_INDICATOR = new BrowserCallbackConsumer(6);

    /**
     * Selects the branch in accept and stays fixed for the instance's lifetime.
     */
    public final int type;

    @Override
    public final void accept(Object obj) {
        switch (type) {
            case 0:
                ((BrowserModel.Callback) obj).onRenderProcessGone();
                return;
            case 1:
                Objects.requireNonNull(((a_2) obj).b.e).reload();
                return;
            case 2:
                ((Runnable) obj).run();
                return;
            case 3:
                ((MraidInteractor.Callback) obj).processVisibilityParamsCheck();
                return;
            case 4:
                ((ClosableView.OnCloseClickListener) obj).onCloseClick();
                return;
            case 5:
                ((RichMediaWebView.Callback) obj).onWebViewLoaded();
                return;
            // Reached for code 6 and for any code not listed, including negative ones; it shows
            // the video player's progress indicator.
            default:
                ((VastVideoAdPlayerView) obj).showProgressIndicator(true);
        }
    }

    public BrowserCallbackConsumer(int i) {
        this.type = i;
    }

}
