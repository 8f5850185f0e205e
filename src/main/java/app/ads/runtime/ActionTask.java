/*
 * Runs one of three unrelated jobs on whatever thread executes it, picking the job by kind and
 * casting the four Object fields to that job's types. Kind 0 is queued by
 * DefaultScheduler.schedule: it resolves the transport backend, decorates the payload, hands a
 * LoadEventNotifier to the scheduler's event pipeline, then reports to the callback. Kind 1 builds
 * and preloads a sized banner view for a bid adapter. Fields must sit in the positions each case
 * casts them from, or run throws ClassCastException.
 */
package app.ads.runtime;

import android.content.Context;
import android.view.ViewGroup;

import ads.BannerLoadCallback;
import ads.inmobi.BannerBidListener;
import ads.inmobi.InMobiBidAdapter;

import backends.TransportBackend;

import com.inmobi.ads.InMobiBanner;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.smaato.sdk.core.linkhandler.LinkHandler;

import java.util.Objects;

import transport.ResultCallback;

import transportcore.EventPayload;
import transportcore.TransportContext;

public final class ActionTask implements Runnable {
    /**
     * Selects the branch in run; any value other than 0 or 1 takes the default branch.
     */
    public final int kind;
    /**
     * Untyped slots whose meaning depends on kind; the casts at the top of each case define what
     * each one must hold.
     */
    public final Object owner, first, second, third;

    public ActionTask(Object owner, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        // 0: schedule a transport event, 1: load an InMobi banner, otherwise: run a link handler callback
        switch (this.kind) {
            case 0:
                final DefaultScheduler defaultScheduler = (DefaultScheduler) this.owner;
                TransportContext transportContext = (TransportContext) this.first;
                ResultCallback callback = (ResultCallback) this.second;
                EventPayload eventPayload = (EventPayload) this.third;
                Objects.requireNonNull(defaultScheduler);

                try {
                    TransportBackend backend = defaultScheduler.backendRegistry.get(transportContext.getBackendName());
                    // An unregistered backend name is logged and reported to the callback as an
                    // IllegalArgumentException, and nothing is queued on the pipeline.
                    if (backend == null) {
                        String fmt = String.format("Transport backend '%s' is not registered", transportContext.getBackendName());
                        DefaultScheduler.LOGGER.warning(fmt);
                        IllegalArgumentException e = new IllegalArgumentException(fmt);
                        callback.onComplete(e);
                        return;
                    }

                    EventPayload decoratedPayload = backend.decorate(eventPayload);
                    // The notifier's execute later persists the decorated payload and asks the
                    // event store to schedule work for this context.
                    defaultScheduler.eventPipeline.runAction(new LoadEventNotifier(defaultScheduler, transportContext, decoratedPayload));
                    callback.onComplete(null);
                } catch (Exception e) {
                    DefaultScheduler.LOGGER.warning(new StringBuilder("Error scheduling event ").append(e.getMessage()).toString());
                    callback.onComplete(e);
                }
                return;
            case 1:
                InMobiBidAdapter adapter = (InMobiBidAdapter) this.owner;
                Context context = (Context) this.first;
                OptAdInfoInner optAdInfoInner = (OptAdInfoInner) this.second;
                BannerLoadCallback loadCallback = (BannerLoadCallback) this.third;
                Objects.requireNonNull(adapter);
                String adId = optAdInfoInner.getAdId();
                int bannerSize = optAdInfoInner.getBannerSize();
                final InMobiBanner adView = new InMobiBanner(context, androidx.activity.k_2.c(adId));
                int[] sizes = new int[2];
                // Size code 1001 gives a 320x50 dp banner; every other code gives 300x250 dp.
                if (bannerSize == 1001) {
                    sizes[0] = 320;
                    sizes[1] = 50;
                } else {
                    sizes[0] = 300;
                    sizes[1] = 250;
                }
                // dp are scaled to pixels by screen density and rounded: at density 2.0, 320x50
                // becomes 640x100; at density 1.5, a height of 50 becomes 75.
                int width = Math.round(sizes[0] * context.getResources().getDisplayMetrics().density);
                int height = Math.round(sizes[1] * context.getResources().getDisplayMetrics().density);
                adView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
                adView.setAnimationType(InMobiBanner.AnimationType.ROTATE_HORIZONTAL_AXIS);
                BannerBidListener bannerBidListener = new BannerBidListener(adView, loadCallback);
                // The same listener is stored on the adapter and attached to the view before
                // preload() starts, so load events reach loadCallback.
                adapter.bannerBidListener = bannerBidListener;
                adView.setListener(bannerBidListener);
                adView.getPreloadManager().preload();
                return;
            default:
                LinkHandler.b((LinkHandler) this.owner, (String) this.first, (Runnable) this.second, (Runnable) this.third);
                return;
        }
    }
}
