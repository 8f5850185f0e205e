/*
 * Renders rich-media markup into a BannerView in three steps. The banner is cleared. The outer
 * delegate builds content with its richMediaAdContentViewCreator from the markup, size and
 * counting type. Then whatever view adContentViewReference holds is attached.
 */
package app.ads.smaato;

import android.view.View;

import com.smaato.sdk.banner.view.BannerViewDelegate$a;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.api.ImpressionCountingType;
import com.smaato.sdk.core.util.fi.Consumer;

public final class RichMediaAdViewConsumer implements Consumer {
    public final BannerViewDelegate$a delegate;
    public final String markup;
    public final int width;
    public final int height;
    public final ImpressionCountingType countingType;
    public RichMediaAdViewConsumer(final BannerViewDelegate$a delegate, final String markup, final int width, final int height, final ImpressionCountingType countingType) {
        this.delegate = delegate;
        this.markup = markup;
        this.width = width;
        this.height = height;
        this.countingType = countingType;
    }

    @Override
    public final void accept(Object o) {
        final BannerViewDelegate$a delegate = this.delegate;
        final String markup = this.markup;
        final int width = this.width;
        final int height = this.height;
        final ImpressionCountingType countingType = this.countingType;
        final BannerView bannerView = (BannerView)o;
        bannerView.removeAllViews();
        // The literal false is passed the same way for every banner built here; its meaning
        // belongs to createRichMediaAdContentView.
        delegate.this$0.createRichMediaAdContentView(delegate.this$0.richMediaAdContentViewCreator, bannerView.getContext(), markup, width, height, false, countingType);
        // The view is attached only if creation stored one; otherwise the banner stays empty after
        // the clear above.
        if (delegate.this$0.adContentViewReference.get() != null) {
            bannerView.addView((View)delegate.this$0.adContentViewReference.get());
        }
    }
}
