/*
 * A Smaato Consumer bound to a URL. Kind 0 passes the URL and the accepted
 * MraidInteractor.Callback to MraidInteractor.h. Any other kind reports the URL to a
 * RichMediaWebView.Callback as an AUTO_REDIRECT violation.
 */
package ads.smaato.rich;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;

// kind 决定执行哪一段回调
public final class MraidRedirectConsumer implements Consumer {
    public final int kind;
    public final String url;

    public MraidRedirectConsumer(final String url, final int kind) {
        this.kind = kind;
        this.url = url;
    }

    @Override
    public final void accept(final Object value) {
        switch (this.kind) {
            case 0:
                MraidInteractor.h(this.url, (MraidInteractor.Callback)value);
                return;
            // The URL is fixed at construction, so one instance always reports the same address.
            default: {
                final String url = this.url;
                ((RichMediaWebView.Callback)value).onAdViolation("AUTO_REDIRECT", url);
                return;
            }
        }
    }
}
