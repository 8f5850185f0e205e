/*
 * Maps a type code to one of four Consumer actions: stepping a browser view back, running an MRAID
 * visibility check, reporting a JavaScript prompt dialog as an ad violation, or passing a
 * DiRegistry to VideoModuleInterface.N. The accepted object must match the branch's cast.
 */
package app.dispatch;

import com.smaato.sdk.core.browser.a_2;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.video.framework.VideoModuleInterface;

public final class NavigationConsumer implements Consumer {

    public static final NavigationConsumer GO_BACK = new NavigationConsumer(0);
    public static final NavigationConsumer VISIBILITY_CHECK = new NavigationConsumer(1);
    public static final NavigationConsumer JS_PROMPT = new NavigationConsumer(2);
    public static final NavigationConsumer VIDEO_REGISTRY = new NavigationConsumer(3);

    /**
     * Any code other than 0 to 2 goes to the DiRegistry branch.
     */
    public final int type;

    public NavigationConsumer(int i) {
        this.type = i;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                Objects.requireNonNull(((a_2) obj).b.e).goBack();
                return;
            case 1:
                ((MraidInteractor.Callback) obj).processVisibilityParamsCheck();
                return;
            case 2:
                RichMediaWebView.Callback callback = (RichMediaWebView.Callback) obj;
                int ignored = RichMediaWebView.c.b;
                // Uses the violation key JS_PROMPT_DIALOG with an empty detail string.
                callback.onAdViolation("JS_PROMPT_DIALOG", "");
                return;
            default:
                VideoModuleInterface.N((DiRegistry) obj);
        }
    }

}
