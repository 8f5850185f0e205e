/*
 * Captures a web page's general error code, message and failing URL at construction and, on
 * accept, forwards them unchanged to a BrowserModel.Callback through onGeneralError; the argument
 * must be that callback type.
 */
package app.dispatch;

import com.smaato.sdk.core.browser.BrowserModel;
import com.smaato.sdk.core.util.fi.Consumer;

public final class GeneralErrorConsumer implements Consumer {
    /**
     * Stored once, so the same error can be delivered to each callback the consumer is applied to.
     */
    public final int errorCode;
    public final String errorMessage;
    public final String failingUrl;

    public GeneralErrorConsumer(int errorCode, String errorMessage, String failingUrl) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.failingUrl = failingUrl;
    }

    @Override
    public final void accept(Object obj) {
        int errorCode = this.errorCode;
        String errorMessage = this.errorMessage;
        String failingUrl = this.failingUrl;
        ((BrowserModel.Callback) obj).onGeneralError(errorCode, errorMessage, failingUrl);
    }
}
