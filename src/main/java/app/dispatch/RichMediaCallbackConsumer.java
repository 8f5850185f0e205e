/*
 * Routes accept to one of six actions chosen by the type code. It closes a BrowserView, runs a
 * Runnable, runs an MRAID visibility check, reports a JavaScript confirm dialog as an ad
 * violation, passes a ParseError to MediaFileParser.b, or hides a video player's progress
 * indicator. The argument's runtime type must match the branch.
 */
package app.dispatch;

import com.smaato.sdk.core.browser.BrowserView;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.video.vast.parser.MediaFileParser;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

public final class RichMediaCallbackConsumer implements Consumer {

    public static final RichMediaCallbackConsumer CLOSE_BROWSER = new RichMediaCallbackConsumer(0);
    public static final RichMediaCallbackConsumer RUN = new RichMediaCallbackConsumer(1);
    public static final RichMediaCallbackConsumer VISIBILITY_CHECK = new RichMediaCallbackConsumer(2);
    public static final RichMediaCallbackConsumer CONFIRM_DIALOG = new RichMediaCallbackConsumer(3);
    public static final RichMediaCallbackConsumer MEDIA_PARSE = new RichMediaCallbackConsumer(4);
    public static final RichMediaCallbackConsumer HIDE_PROGRESS = new RichMediaCallbackConsumer(5);

    /**
     * Codes 0 to 4 have dedicated branches; 5 and any other value hide the progress indicator.
     */
    public final int type;

    @Override
    public final void accept(Object obj) {
        switch(this.type) {
            case 0:
                ((BrowserView) obj).closeBrowser();
                return;
            case 1:
                ((Runnable) obj).run();
                return;
            case 2:
                ((MraidInteractor.Callback) obj).processVisibilityParamsCheck();
                return;
            case 3:
                RichMediaWebView.Callback callback = (RichMediaWebView.Callback) obj;
                int ignored = RichMediaWebView.c.b;
                // Uses the violation key JS_CONFIRM_DIALOG with an empty detail, the same form the
                // alert, prompt and before-unload dialogs use in the other consumers.
                callback.onAdViolation("JS_CONFIRM_DIALOG", "");
                return;
            case 4:
                MediaFileParser.b((ParseError) obj);
                return;
            default:
            ((VastVideoAdPlayerView) obj).showProgressIndicator(false);

        }
    }

    public RichMediaCallbackConsumer(int i) {
        this.type = i;
    }

}
