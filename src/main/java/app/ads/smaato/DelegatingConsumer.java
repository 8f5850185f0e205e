/*
 * Holds two captured values and a kind code, and forwards them with the SDK's callback argument to
 * one of three targets. Kind 0 passes the delegate, content view and BannerView to
 * BannerViewDelegate.e. Kind 1 sends the captured URL and the web view's clicked flag to an MRAID
 * callback. Any other kind passes the two lists and a ParseResult to VerificationParser.d.
 */
package app.ads.smaato;

import com.smaato.sdk.banner.view.BannerViewDelegate;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.ui.AdContentView;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView$b;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.VerificationParser;

import java.util.List;

public final class DelegatingConsumer implements Consumer {
    public final Object second;
    public final Object first;
    public final int kind;

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                BannerViewDelegate.e((BannerViewDelegate)first, (AdContentView)second, (BannerView)o);
                return;
            case 1:
                {
                    final RichMediaWebView$b webViewClient = (RichMediaWebView$b)first;
                    final String url = (String)second;
                    ((RichMediaWebView.Callback)o).handleMraidUrl(url, webViewClient.this$0.clicked);
                    return;
                }
            default:
                VerificationParser.d((List)first, (List)second, (ParseResult)o);
        }
    }

    public DelegatingConsumer(final Object first, final Object second, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
