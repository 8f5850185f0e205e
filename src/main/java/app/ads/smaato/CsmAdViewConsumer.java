/*
 * Places a CSM ad object into a BannerView through the banner delegate's outer instance. The
 * banner is cleared, createCsmImageAdContentView turns the object into content, and the view it
 * leaves in adContentViewReference is attached.
 */
package app.ads.smaato;

import android.view.View;

import com.smaato.sdk.banner.view.BannerViewDelegate$a;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.api.ImpressionCountingType;
import com.smaato.sdk.core.util.fi.Consumer;

public final class CsmAdViewConsumer implements Consumer {
    public final Object csmObject;
    public final BannerViewDelegate$a delegate;
    public final ImpressionCountingType countingType;

    public CsmAdViewConsumer(final BannerViewDelegate$a delegate, final Object csmObject, final ImpressionCountingType countingType) {
        this.delegate = delegate;
        this.csmObject = csmObject;
        this.countingType = countingType;
    }

    @Override
    public final void accept(final Object o) {
        final BannerViewDelegate$a delegate = this.delegate;
        final Object csmObject = this.csmObject;
        final ImpressionCountingType countingType = this.countingType;
        final BannerView bannerView = (BannerView)o;
        bannerView.removeAllViews();
        // Only a View can be placed in the banner. Any other object, null included, is reported to
        // the banner view model as a failure, and the banner stays empty after the earlier
        // removeAllViews.
        if (csmObject instanceof View) {
            // Creation publishes its result through adContentViewReference, which the next line
            // reads back to attach.
            delegate.this$0.createCsmImageAdContentView((View)csmObject, countingType);
            bannerView.addView((View)delegate.this$0.adContentViewReference.get());
        }
        else {
            delegate.this$0.bannerViewModel.onFailedToCreateContentView(new IllegalStateException("Csm object is not of type View:" + csmObject));
        }
    }
}
