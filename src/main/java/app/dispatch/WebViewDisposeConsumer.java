/*
 * Dispatches accept by type code to a WebView teardown through WebViewHelperUtil, a
 * process-lifecycle listener's last-activity-stopped notice, or RichMediaLightModuleInterface.l on
 * a DiRegistry.
 */
package app.dispatch;

import android.webkit.WebView;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.WebViewHelperUtil;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.video.vast.parser.ParseError;

public final class WebViewDisposeConsumer implements Consumer {

    /**
     * Fixed per instance; the shared constants use codes 0 to 3, and the argument must match the
     * branch's cast.
     */
    public final int type;
    public static final WebViewDisposeConsumer WEB_VIEW_DESTROY = new WebViewDisposeConsumer(0);
    public static final WebViewDisposeConsumer LIFECYCLE_STOPPED = new WebViewDisposeConsumer(1);
    public static final WebViewDisposeConsumer REGISTRY_INIT = new WebViewDisposeConsumer(2);
    public static final WebViewDisposeConsumer PARSE_ERROR = new WebViewDisposeConsumer(3);

    public WebViewDisposeConsumer(int i) {
        this.type = i;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                WebViewHelperUtil.resetAndDestroyWebViewSafely((WebView) obj);
                return;
            case 1:
                ((ProcessLifecycleOwner.Listener) obj).onLastActivityStopped();
                return;
            case 2:
                RichMediaLightModuleInterface.l((DiRegistry) obj);
                return;
            default:
                ParseError parseError = (ParseError) obj;
        }
    }

}
