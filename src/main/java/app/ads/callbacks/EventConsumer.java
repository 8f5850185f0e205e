/*
 * Consumer that routes one accepted value to one of twelve actions, picked by the index passed
 * with the main object at construction. The main object is cast to the type the index expects and
 * either receives the value or is handed with it to a static helper. For index 3 it is instead
 * reported to a listener arriving as the value. Indexes 9 and 10 fill VAST builders, and anything
 * above 10 or below 0 reaches the video player surface case.
 */
package app.ads.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.view.Surface;

import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.core.browser.a_2$a;
import com.smaato.sdk.core.mvvm.model.AdRequest;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.model.AdParameters;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;

import java.util.List;

public final class EventConsumer implements Consumer {


    public final Object mainObject;

    public final int switchingValue;


    public EventConsumer(Object obj, int index) {

        this.switchingValue = index;


        this.mainObject = obj;
    }


    @Override
    public final void accept(Object value) {
        switch (this.switchingValue) {
            case 0:
                BannerViewModel.m((BannerViewModel) this.mainObject, (AdRequest) value);
                return;
            case 1:




                // The intent is not used directly: it is bundled with the callback into a
                // PairConsumer built with index 1, which Objects.onNotNull receives together with
                // the outer object's f field.
                a_2$a callback = (a_2$a) this.mainObject;
                Intent intent = (Intent) value;
                Objects.onNotNull(
                        callback.this$0.f,
                        new PairConsumer
                                (callback, intent, 1));
                return;
            case 2:
                SmaatoSdkRepository.c((Consumer) this.mainObject, (Throwable) value);
                return;
            case 3:
                InterstitialAd interstitialAd = (InterstitialAd) mainObject;
                ((EventListener) value).onAdClosed(interstitialAd);
                return;
            case 4:
                RewardedAdEventListenerNotifications.b(
                        (RewardedAdEventListenerNotifications) mainObject,
                        (com.smaato.sdk.rewarded.EventListener) value);
                return;
            case 5:
                MraidJsMethods.f((String) mainObject,
                        (BiConsumer) value);
                return;
            case 6:
                MraidInteractor.b((Boolean) mainObject, (MraidInteractor.Callback) value);
                return;
            case 7:
                ((MraidInteractor) mainObject)
                        .handleAddEventListener((String) value);
                return;
            case 8:
                com.smaato.sdk.richmedia.widget.d_2 dialogHolder = (com.smaato.sdk.richmedia.widget.d_2) this.mainObject;
                Dialog dialog = (Dialog) value;
                // requireNonNull makes a null holder fail before the dialog is dismissed; the
                // holder's a field is cleared only after dismiss returns.
                java.util.Objects.requireNonNull(dialogHolder);
                dialog.dismiss();
                dialogHolder.a = null;
                return;

            case 9:
                ((AdParameters.Builder) this.mainObject).setXmlEncoded(
                        (Boolean) value);
                return;

            case 10:

                ((Wrapper.Builder) this.mainObject)
                        .setCreatives(
                                (List) value);
                return;

            // Reached by every index other than 0 to 10; the main object here is the Surface and
            // the value is the player helper, both passed to VideoPlayerView.d.
            default:

                VideoPlayerView.d((Surface) this.mainObject, (com.smaato.sdk.video.vast.vastplayer.b_2) value);
                return;
        }
    }

}
