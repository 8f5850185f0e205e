/*
 * Routes one SDK callback argument to a fixed action chosen by kind. 0 clears a BannerView's
 * children, 1 tracks an impression on a ViewabilityTracker, and 2 hands a Consumer to
 * InterstitialAdBaseDelegate.e. Every other value calls onContentLoaded on a VastElementPresenter.
 * The four shared constants let callers reuse instances instead of allocating them.
 */
package app.ads.smaato;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

public final class ActionConsumer implements Consumer {
    public static final ActionConsumer CLEAR_VIEWS = new ActionConsumer(0);
    public static final ActionConsumer INTERSTITIAL_CALLBACK = new ActionConsumer(2);
    public static final ActionConsumer TRACK_IMPRESSION = new ActionConsumer(1);
    public static final ActionConsumer VAST_CONTENT_LOADED = new ActionConsumer(3);
    public final int kind;

    public ActionConsumer(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                ((BannerView)o).removeAllViews();
                break;
            case 1:
                ((ViewabilityTracker)o).trackImpression();
                break;
            case 2:
                InterstitialAdBaseDelegate.e((Consumer)o);
                break;
            // Any kind other than 0 to 2, including 3, lands here, so the argument must be a
            // VastElementPresenter or the cast throws ClassCastException.
            default:
                ((VastElementPresenter)o).onContentLoaded();
        }
    }
}
