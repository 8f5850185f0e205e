/*
 * A Consumer that routes each value by a kind fixed at construction. The cases are lifecycle,
 * listener and MRAID helpers, Linear and MediaFile builder setters, and a surface-available
 * notification. Every case casts the stored target and the value to its own types.
 */
package app.consumer;

import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.widget.VastSurfaceHolder;

public final class SurfaceConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public SurfaceConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        // Kinds 0 to 4 have their own cases, and any other kind is treated as the surface case.
        switch (this.kind) {
            case 0:
                AndroidXLifecycle.h((AndroidXLifecycle)this.target, (Lifecycle.Observer)value);
                return;
            case 1:
                EventListenerNotifications.c((EventListenerNotifications)this.target, (EventListener)value);
                return;
            case 2:
                MraidInteractor.F((MraidInteractor)this.target, (MraidInteractor.Callback)value);
                return;
            case 3:
                ((Linear.Builder)this.target).setDuration((String)value);
                return;
            case 4:
                ((MediaFile.Builder)this.target).setHeight((Float)value);
                return;
            default:
                SurfaceHolder surfaceHolder = (SurfaceHolder)this.target;
                VastSurfaceHolder.OnSurfaceAvailableListener listener = (VastSurfaceHolder.OnSurfaceAvailableListener)value;
                // While the holder has no surface, nothing is sent.
                Surface surface = surfaceHolder.getSurface();
                if (surface != null) {
                    Rect surfaceFrame = surfaceHolder.getSurfaceFrame();
                    // Passes the frame's size; for example, a Rect(0, 0, 1080, 1920) frame gives
                    // width 1080 and height 1920.
                    listener.onSurfaceAvailable(surface, surfaceFrame.width(), surfaceFrame.height());
                }

        }
    }
}
