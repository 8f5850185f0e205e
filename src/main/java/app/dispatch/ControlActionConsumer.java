/*
 * Dispatches Consumer.accept to one of five actions selected by the type code, casting the
 * argument to what that action expects. Codes 0 to 3 have their own branches, and any other code
 * toggles a video player's volume. The argument must match the branch, or the cast throws.
 */
package app.dispatch;

import com.smaato.sdk.core.browser.BrowserModel;
import com.smaato.sdk.core.browser.a_2;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;
import com.smaato.sdk.video.vast.vastplayer.b_2;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

public final class ControlActionConsumer implements Consumer {

    public static final ControlActionConsumer BROWSER_CLOSE = new ControlActionConsumer(0);
    public static final ControlActionConsumer JS_ALERT = new ControlActionConsumer(1);
    public static final ControlActionConsumer PLAYER_REGISTRY = new ControlActionConsumer(2);
    public static final ControlActionConsumer HIDE_PROGRESS = new ControlActionConsumer(3);
    public static final ControlActionConsumer TOGGLE_VOLUME = new ControlActionConsumer(4);

    public final int type;

    public ControlActionConsumer(int type) {
        this.type = type;
    }

    @Override
    public final void accept(Object obj) {
        int action = this.type;
        boolean muted = false;
        switch (action) {
            case 0:
                a_2 presenter = (a_2) obj;
                // Does nothing unless f is set. If the model's g is null, an error is logged and
                // nothing else happens, because the next check also fails. Only a non-null g is
                // passed to handleUrlOnBackGround with two null arguments, after which the browser
                // is closed.
                if (presenter.f != null) {
                    BrowserModel model = presenter.b;
                    if (model.g == null) {
                        model.a.error(LogDomain.BROWSER, "Internal error: loadUrl() was not called");
                    }
                    String str = model.g;
                    if (str != null) {
                        presenter.d.handleUrlOnBackGround(str, null, null);
                        presenter.f.closeBrowser();
                    }
                }
                return;
            case 1:
                RichMediaWebView.Callback callback = (RichMediaWebView.Callback) obj;
                int ignored = RichMediaWebView.c.b;
                // Reports the JavaScript alert dialog as an ad violation with an empty detail
                // string.
                callback.onAdViolation("JS_ALERT_DIALOG", "");
                return;
            case 2:
                DiPlayerLayer.y((DiRegistry) obj);
                return;
            case 3:
                ((VastVideoAdPlayerView) obj).showProgressIndicator(false);
                return;
            default:
                // Toggles mute: a current volume of exactly 0.0 becomes 1.0, and any other value,
                // such as 0.4, becomes 0.0.
                b_2 videoPlayer = (b_2) obj;
                if (videoPlayer.a.getCurrentVolume() == 0.0f) {
                    muted = true;
                }
                videoPlayer.a.setVolume(muted ? 1.0f : 0.0f);
        }
    }

}
