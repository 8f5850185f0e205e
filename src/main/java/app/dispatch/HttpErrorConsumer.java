/*
 * Holds a failed WebView request and its response, and on accept passes both to
 * BrowserModel.Callback.onHttpError. This lets an HTTP error be delivered later, or to several
 * listeners.
 */
package app.dispatch;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.smaato.sdk.core.browser.BrowserModel;
import com.smaato.sdk.core.util.fi.Consumer;

public final class HttpErrorConsumer implements Consumer {
    /**
     * No null check is made here; the values reach onHttpError as given.
     */
    public final WebResourceRequest request;
    public final WebResourceResponse response;
    public HttpErrorConsumer(WebResourceRequest request, WebResourceResponse response) {
        this.request = request;
        this.response = response;
    }

    @Override
    public final void accept(Object obj) {
        WebResourceRequest request = this.request;
        WebResourceResponse response = this.response;
        ((BrowserModel.Callback) obj).onHttpError(request, response);
    }
}
