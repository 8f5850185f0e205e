/*
 * Renders a static image ad into a BannerView. The banner is cleared first. The outer delegate
 * then builds the image content view from the bitmap, size, trackers and impression counting type,
 * using the banner's own context. Finally, the view left in adContentViewReference is attached.
 */
package app.ads.smaato;

import android.graphics.Bitmap;
import android.view.View;

import com.smaato.sdk.banner.view.BannerViewDelegate$a;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.api.ImpressionCountingType;
import com.smaato.sdk.core.util.fi.Consumer;

import java.util.List;

public final class ImageAdViewConsumer implements Consumer {

    public final BannerViewDelegate$a delegate;
    public final Bitmap bitmap;
    public final int width;
    public final int height;
    public final List trackers;
    public final ImpressionCountingType countingType;
    public ImageAdViewConsumer(final BannerViewDelegate$a delegate, final Bitmap bitmap, final int width, final int height, final List trackers, final ImpressionCountingType countingType) {
        this.delegate = delegate;
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
        this.trackers = trackers;
        this.countingType = countingType;
    }

    @Override
    public final void accept(Object o) {
        final BannerViewDelegate$a delegate = this.delegate;
        final Bitmap bitmap = this.bitmap;
        final int width = this.width;
        final int height = this.height;
        final List trackers = this.trackers;
        final ImpressionCountingType countingType = this.countingType;
        final BannerView bannerView = (BannerView)o;
        bannerView.removeAllViews();
        delegate.this$0.createImageAdContentView(bannerView.getContext(), bitmap, width, height, trackers, countingType);
        // Creation can leave the reference empty. The null check then leaves the banner with no
        // children, since ViewGroup.addView throws on a null child.
        if (delegate.this$0.adContentViewReference.get() != null) {
            bannerView.addView((View)delegate.this$0.adContentViewReference.get());
        }
    }
}
