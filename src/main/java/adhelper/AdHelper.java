/*
 * Keeps one obj field whose type depends on the constructor. The no-argument form holds a
 * ServiceHolder for a fixed placement id, the int form assigns a cc.b_2 only for type 3, and
 * runOnMainThread may later fill an empty obj with a main-looper Handler. getCachedAd and
 * showNative cast obj to ServiceHolder and read the pooled native cache for its placement, so each
 * instance only works with the methods that match what obj holds. showNative either posts a show
 * task to the ad or registers a wait with the pool.
 */
package adhelper;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.jalvator.ads.optActualAd.ad.ActualAdNative;

import ad.cache.BaseCacheBean;
import ad.cache.NativeCacheBean;
import ad.callback.AdShowCallback;
import nativead.AdInstance;
import ad.pool.AdPool;
import ad.service.ServiceHolder;

import ads.NativeShowTask;

import app.data.ad.AdInfo;
import app.data.ad.ErrorInfo;

import reporting.AdEventReporter;

import java.util.Map;
import java.util.Objects;

import app.qrcode.d_2;

public final class AdHelper implements d_2 {
    /**
     * Volatile so the double-checked getInstance hands other threads a fully built object.
     */
    public static volatile AdHelper instance;

    public Object obj;

    public AdHelper(int type) {
        if (type != 3) {
            return;
        }
        this.obj = new cc.b_2();
    }

    public AdHelper() {
        this.obj = new ServiceHolder("IAD_PUB_10000744");
    }

    public AdHelper(Object holder) {
        this.obj = holder;
    }

    public static AdHelper getInstance() {
        if (instance == null) {
            synchronized (AdHelper.class) {
                if (instance == null) {
                    // Type 0 leaves obj null, since only type 3 assigns it.
                    instance = new AdHelper(0);
                }
            }
        }
        return instance;
    }

    @Override
    public ac.b_2 a(String contents, zb.a_2 format, int width, int height, Map hints) {
        // Always throws, whatever the arguments; no value is ever returned.
        throw new IllegalArgumentException("Can only encode UPC-A, but got " + zb.a_2.QR_CODE);
    }

    public AdInfo getCachedAd() {
        AdInfo adInfo = null;
        ServiceHolder holder = (ServiceHolder) this.obj;
        Objects.requireNonNull(holder);
        BaseCacheBean cache = (NativeCacheBean) AdPool.getPool().getCache((String) holder.placementId);
        if (cache != null) {
            if (cache.actualAd != null) {
                adInfo = ((ActualAdNative) cache.actualAd).adInfo;
            }
        }
        return adInfo;
    }

    public void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable runs at once and synchronously; from any other thread it
        // is queued on the main looper.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            runnable.run();
            return;
        }
        if (this.obj == null) {
            this.obj = new Handler(Looper.getMainLooper());
        }
        ((Handler) this.obj).post(runnable);
    }

    public AdInstance showNative(ViewGroup viewGroup, String scene, int options, AdShowCallback adShowCallback) {
        ServiceHolder holder = (ServiceHolder) this.obj;
        Objects.requireNonNull(holder);
        BaseCacheBean cache = (NativeCacheBean) AdPool.getPool().getCache((String) holder.placementId);
        holder.cache = cache;
        ActualAdNative ad = null;
        if (cache != null) {
            ((ActualAdNative) cache.actualAd).setPlacementScene(scene);
            ad = (ActualAdNative) cache.actualAd;
            ad.showCallback = adShowCallback;
            if (ad.nativeAd != null) {
                // Binding runs later on the ad's own handler, so this call returns before the view
                // is filled.
                ad.mainHandler.post(new NativeShowTask(ad, viewGroup, options));
            } else {
                ad.onShowFail(-4008, 0, "ad is null");
            }
            // Fill is reported and the bean recycled whether or not nativeAd was present.
            AdEventReporter.reportAdFill(cache.cacheId, cache.adSource, cache.placementId, 3, cache.requestId, cache.adInfo, scene, true);
            AdPool.getPool().recycle((NativeCacheBean) holder.cache);
        } else {
            // With nothing cached, the callback first gets error -4004, then the pool is asked to
            // wait for an ad for this placement with the same callback.
            adShowCallback.onResult(null, new ErrorInfo(-4004, "no ad"));
            AdPool.getPool().waitForAd((String) holder.placementId, adShowCallback);
        }

        return ad;
    }
}
