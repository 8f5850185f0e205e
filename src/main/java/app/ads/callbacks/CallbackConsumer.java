/*
 * Consumer that dispatches on an index fixed at construction, casting its stored object and the
 * accepted value to the types that index expects and passing them to one call. Indexes 0 to 5
 * forward to banner, lifecycle, interstitial injection, native renderer, MRAID and resize targets.
 * Indexes 6 and 7 set string fields on VAST icon and inline builders, and any other index sets a
 * media file width.
 */
package app.ads.callbacks;

import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.ActivityLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.injections.InterstitialModuleInterface;
import com.smaato.sdk.nativead.view.NativeAdRendererImpl;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.widget.ResizeManager;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.model.MediaFile;

public final class CallbackConsumer implements Consumer {
    /**
     * Selects the case in accept; it and value must be supplied as a matching pair.
     */
    public final int switchingValue;
    public final Object value;

    public CallbackConsumer(Object obj, int index) {
        this.switchingValue = index;

        this.value = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.switchingValue) {
            case 0:
                BannerViewModel.i((BannerViewModel) this.value, (Throwable) obj);
                return;

            case 1:
                Lifecycle.Observer observer = (Lifecycle.Observer) obj;
                ActivityLifecycle.g((ActivityLifecycle) this.value, observer);
                return;
            case 2:
                InterstitialModuleInterface.a(
                        (InterstitialModuleInterface) this.value,
                        (DiRegistry) obj);
                return;
            case 3:
                NativeAdRendererImpl.b((NativeAdRendererImpl) this.value, (RichMediaAdContentView) obj);
                return;
            case 4:
                MraidPresenterImpl.k(
                        (Whatever) this.value,
                        (Consumer) obj);
                return;
            case 5:
                // Here the accepted value is the listener, not the target: the manager only
                // supplies the close button, read through its d field, to onCloseClicked.
                ResizeManager resizeManager = (ResizeManager) this.value;

                ((ResizeManager.Listener) obj).onCloseClicked(resizeManager.d.getCloseButton());

                return;

            case 6:
                ((Icon.Builder) this.value).setProgram
                        ((String) obj);
                return;
            case 7:


                ((InLine.Builder) this.value).setAdTitle((String) obj);
                return;
            // Covers every index other than 0 to 7; the value must be a Float, since the cast
            // fails on other boxed numbers such as Double.
            default:
                ((MediaFile.Builder) this.value).
                        setWidth((Float) obj);
                return;
        }
    }

}
