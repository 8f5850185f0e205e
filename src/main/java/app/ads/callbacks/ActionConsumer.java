/*
 * A single Consumer class whose accept behaviour is picked by an index given at construction. The
 * stored object is cast to the type that index expects, and the accepted value is forwarded to a
 * matching call on it. Indexes 0 to 4 each name one target. Any other index, negative or above 4,
 * falls to the default and hides a video element view with animation.
 */
package app.ads.callbacks;

import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.core.lifecycle.ActivityLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.nativead.view.NativeAdRendererImpl;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.utils.AnimationHelper;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.VastBeacon;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

public final class ActionConsumer implements Consumer {

    /**
     * Target of the call; its real type must match the index, or the casts in accept fail with
     * ClassCastException.
     */
    public final Object value;

    public final int switchingValue;

    public ActionConsumer(Object obj, int index) {
        this.switchingValue = index;
        this.value = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.switchingValue) {
            case 0:
                BannerViewModel.l((BannerViewModel) this.value, (AdResponse) obj);
                return;
            case 1:
                Lifecycle.Observer observer = (Lifecycle.Observer) obj;
                ActivityLifecycle.i((ActivityLifecycle) this.value, observer);
                return;
            case 2:
                NativeAdRendererImpl.c((NativeAdRendererImpl) this.value, (RichMediaAdContentView) obj);
                return;
            case 3:
                ((Ad.Builder) this.value).setConditionalAd((Boolean) obj);
                return;
            case 4:
                ((VastBeacon.Builder) this.value).setId((String) obj);
                return;
            default:
                ((AnimationHelper) this.value).hideWithAnim((VastElementView) obj);
                return;
        }
    }
}
