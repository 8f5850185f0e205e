/*
 * Consumer with five actions picked by the origin index given at construction. It can notify a
 * banner listener that an ad's TTL expired, pass a lifecycle observer or a viewability plugin to
 * static helpers, or pass a Boolean to an MRAID presenter helper. Any other index sets a media
 * file's type.
 */
package app.ads.callbacks;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.ActivityLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.openmeasurement.DiOMLayer;
import com.smaato.sdk.core.openmeasurement.ViewabilityPlugin;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.video.vast.model.MediaFile;

public final class ListenerConsumer implements Consumer {

    /**
     * Despite its name, this holds the target for every case, typed differently per origin; only
     * origin 0 expects a banner event listener.
     */
    public final Object bannerview;
    public final int origin;

    public ListenerConsumer(Object obj, int index) {
        this.origin = index;
        this.bannerview = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.origin) {
            case 0:
                ((BannerView.EventListener) this.bannerview).onAdTTLExpired(
                        (BannerView) obj);
                return;
            case 1:

                com.smaato.sdk.core.lifecycle.ActivityLifecycle.j(
                        (ActivityLifecycle) bannerview,
                        (Lifecycle.Observer) obj);
                return;
            case 2:
                DiOMLayer.b((DiRegistry) this.bannerview,
                        (ViewabilityPlugin) obj);
                return;
            case 3:

                MraidPresenterImpl.b((MraidPresenterImpl) this.bannerview,
                        (Boolean) obj);
                return;
            default:
                ((MediaFile.Builder) this.bannerview).setType(
                        (String)
                                obj);
                return;
        }
    }
}
