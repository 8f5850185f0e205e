/*
 * Consumer that delivers click notifications, chosen by a construction index. Index 0 tells a
 * banner listener about the accepted banner view, and 1 tells the accepted interstitial listener
 * about the stored ad. Any other index passes a stored string and an element presenter to
 * VastElementView.f.
 */
package app.ads.callbacks;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

public final class ClickActionConsumer implements Consumer {

    public final int switchingValue;


    public final Object value;

    public ClickActionConsumer(Object obj, int index) {
        this.switchingValue = index;
        this.value = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.switchingValue) {
            case 0:
                ((BannerView.EventListener) this.value).onAdClicked((BannerView) obj);
                return;
            case 1:
                // Roles flip from case 0: the stored object is the ad and the accepted value is
                // the listener.
                InterstitialAd interstitialAd = (InterstitialAd) this.value;



                ((EventListener) obj).onAdClicked(interstitialAd);
                return;
            default:
                VastElementView.f((String) this.value,
                        (VastElementPresenter) obj);
                return;
        }
    }
}
