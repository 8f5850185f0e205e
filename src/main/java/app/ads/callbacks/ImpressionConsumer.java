/*
 * Consumer whose accept forwards one value to one of eight actions chosen by a construction index,
 * casting the stored object and the value to the types that index expects. Indexes 0 and 1 report
 * impressions to banner and interstitial listeners, and 2 reports a rewarded ad closing. Indexes 3
 * and 4 go to MRAID, 5 and 6 fill VAST builders, and the rest reach the system media player.
 */
package app.ads.callbacks;

import android.graphics.Rect;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Delivery;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.system.SystemMediaPlayer;

public final class ImpressionConsumer implements Consumer {

    public final int switchingValue;

    public final Object value;

    public ImpressionConsumer(Object obj, int index) {
        this.switchingValue = index;
        this.value = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.switchingValue) {
            case 0:
                ((BannerView.EventListener) this.value).onAdImpression((BannerView) obj);
                return;
            case 1:
                // In case 1 the stored object is the ad and the value is the listener, the reverse
                // of case 0.
                InterstitialAd interstitialAd = (InterstitialAd) this.value;
                ((EventListener) obj).onAdImpression(interstitialAd);
                return;
            // Index 2 calls onAdClosed on the stored rewarded listener, passing the accepted
            // rewarded ad.
            case 2:
                ((com.smaato.sdk.rewarded.EventListener) this.value).onAdClosed((RewardedInterstitialAd) obj);
                return;
            case 3:
                MraidInteractor.i((Rect) this.value,
                        (MraidInteractor.Callback) obj);
                return;
            case 4:
                ((MraidInteractor) this.value).handleExpand((String) obj);
                return;
            case 5:
                ((Companion.Builder) this.value)
                        .setAltText((String) obj);
                return;
            case 6:
                ((MediaFile.Builder) this.value)
                        .setDelivery((Delivery) obj);
                return;
            default:
                SystemMediaPlayer.a((SystemMediaPlayer) this.value, (VideoPlayer.OnVolumeChangeListener) obj);
                return;
        }
    }
}
