/*
 * Consumer that runs one of seven actions, chosen by an index fixed at construction, on a stored
 * object and the accepted value. Index 0 reports a loaded banner, 1 and 3 forward to static
 * lifecycle and MRAID helpers, 2 reports an interstitial click, and 4 passes a string to
 * handlePlayVideo. Index 5 sets companion tracking events, and any other index sets a media file
 * URL.
 */
package app.ads.callbacks;

import android.graphics.Rect;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.lifecycle.ActivityLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.MediaFile;

import java.util.List;

public final class LoadConsumer implements Consumer {

    public final Object value;


    public final int switchingValue;

    public LoadConsumer(Object obj, int index) {
        this.switchingValue = index;
        this.value = obj;
    }

    @Override
    public final void accept(Object obj) {


        switch (this.switchingValue) {
            case 0:
                ((BannerView.EventListener) this.value).onAdLoaded((BannerView) obj);
                return;
            case 1:

                ActivityLifecycle.h((ActivityLifecycle) value,
                        (Lifecycle.Observer) obj);
                return;
            // Unlike case 1 of the impression and click consumers, here the stored object is the
            // listener and the accepted value is the interstitial ad.
            case 2:

                ((EventListener) this.value).onAdClicked(

                        (InterstitialAd) obj);
                return;
            case 3:

                MraidInteractor.m((Rect) this.value,
                        (MraidInteractor.Callback) obj);
                return;
            case 4:
                ((MraidInteractor) value)
                        .handlePlayVideo(
                                (String) obj);
                return;
            case 5:
                ((Companion.Builder)
                        this.value).setTrackingEvents(
                        (List) obj);
                return;
            default:
                ((MediaFile.Builder) this.value).setUrl((String) obj);
                return;
        }

    }

}
