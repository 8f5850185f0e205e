/*
 * Selects one of four actions by type code on accept. It moves a browser view forward, reports a
 * before-unload JavaScript dialog as an ad violation, passes a ParseError to MediaFileParser.d, or
 * passes a DiRegistry to DiPlayerLayer.w.
 */
package app.dispatch;

import com.smaato.sdk.core.browser.a_2;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.video.vast.parser.MediaFileParser;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

public final class RichMediaLayerConsumer implements Consumer {

    public static final RichMediaLayerConsumer GO_FORWARD = new RichMediaLayerConsumer(0);
    public static final RichMediaLayerConsumer JS_BEFORE_UNLOAD = new RichMediaLayerConsumer(1);
    public static final RichMediaLayerConsumer MEDIA_PARSE = new RichMediaLayerConsumer(2);
    public static final RichMediaLayerConsumer PLAYER_REGISTRY = new RichMediaLayerConsumer(3);

    public final int type;

    @Override
    public final void accept(Object obj) {
        switch(this.type) {
            case 0:
                Objects.requireNonNull(((a_2) obj).b.e).goForward();
                return;
            case 1:
                RichMediaWebView.Callback callback = (RichMediaWebView.Callback) obj;
                int ignored = RichMediaWebView.c.b;
                callback.onAdViolation("JS_ON_BEFORE_UNLOAD_DIALOG", "");
                return;
            case 2:
                MediaFileParser.d((ParseError) obj);
                return;

        }
        // The switch has no default, so code 3 and any other unlisted code fall out of it to this
        // call; codes 0 to 2 return before reaching it.
        DiPlayerLayer.w((DiRegistry) obj);
    }

    public RichMediaLayerConsumer(int i) {
        this.type = i;
    }

}
