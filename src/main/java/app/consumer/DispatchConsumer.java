/*
 * A single Consumer class shared by many callback sites. Each instance pairs a target with a kind
 * fixed at construction, and accept uses the kind to choose how the value is applied to the
 * target. The choices are a static helper called with the target, a listener method, or a builder
 * setter. The target and value must have the types the chosen case casts to, or accept throws
 * ClassCastException.
 */
package app.consumer;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.model.VastTree;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayer;
import com.smaato.sdk.video.vast.widget.VastSurfaceHolder;

public final class DispatchConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public DispatchConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        // Kinds 0 to 8 have their own cases; every other value, negative ones included, takes the
        // default surface branch.
        switch (this.kind) {
            case 0:
                AndroidXLifecycle.g((AndroidXLifecycle)this.target, (Lifecycle.Observer)value);
                return;
            case 1:
                ((EventListener)this.target).onAdClosed((InterstitialAd)value);
                return;
            case 2:
                NativeAdViewModel.h((NativeAdViewModel)this.target, (AdResponse)value);
                return;
            case 3:
                MraidPresenterImpl.c((MraidPresenterImpl)this.target, (RichMediaAdContentView)value);
                return;
            case 4:
                ((Companion.Builder)this.target).setCompanionClickThrough((String)value);
                return;
            case 5:
                ((Icon.Builder)this.target).setOffset((String)value);
                return;
            case 6:
                ((InLine.Builder)this.target).setDescription((String)value);
                return;
            case 7:
                ((VastTree.Builder)this.target).setVersion((String)value);
                return;
            case 8:
                VideoPlayer videoPlayer = (VideoPlayer)this.target;
                ((com.smaato.sdk.video.vast.vastplayer.b_2.a_2)value).f(videoPlayer.getDuration(), videoPlayer.getCurrentVolume());
                return;
            default:
                SurfaceHolder surfaceHolder = (SurfaceHolder)this.target;
                VastSurfaceHolder.OnSurfaceDestroyedListener listener = (VastSurfaceHolder.OnSurfaceDestroyedListener)value;
                Surface surface = surfaceHolder.getSurface();
                // While the holder has no surface, the destroyed listener is not called.
                if (surface != null) {
                    listener.onSurfaceDestroyed(surface);
                }

        }
    }
}
