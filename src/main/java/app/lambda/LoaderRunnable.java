/*
 * Runs one of three deferred actions chosen by kind, with a target and two arguments captured at
 * construction. Kind 0 notifies a CacheHolder's query callback after reading a query's SQL and a
 * ListHolder's items. Kind 1 builds and starts a native ad load on an AppLovinNativeController.
 * Any other kind clears a UrlOpener's busy flag, runs an optional callback and logs the rejected
 * URL.
 */
package app.lambda;

import android.content.Context;

import app.ads.max.AppLovinNativeController;
import app.ads.max.NativeAdListener2;
import app.ads.max.NativeRevenueListener;
import app.runtime.AppRuntime;
import consumers.RunnableActions;
import storage.Query;
import vast.UrlOpener;

import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.smaato.sdk.core.log.LogDomain;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

public final class LoaderRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                final CacheHolder me = (CacheHolder) target;
                final Query one = (Query) arg1;
                final ListHolder two = (ListHolder) arg2;
                final QueryHooks.QueryCallback cache = me.cache;
                one.getSql();
                ArrayList items = two.items;
                cache.onQuery();
                break;
            case 1:
                AppLovinNativeController me1 = (AppLovinNativeController) target;
                String code = (String) arg1;
                Map load = (Map) arg2;
                Objects.requireNonNull(me1);
                // The loader is built with the context from AppRuntime, so AppRuntime must be set
                // up before this kind runs.
                AppRuntime sdk = AppRuntime.getInstance();
                Context context = sdk.getContext();
                // Each run replaces any earlier loader on the controller, and both listeners are
                // attached before loadAd so that no callback is missed.
                me1.loader = new MaxNativeAdLoader(code, context);
                me1.loader.setRevenueListener(new NativeRevenueListener(me1));
                me1.loader.setNativeAdListener(new NativeAdListener2(me1));
                // A null map skips the floor. A missing key passes null, and a non-String value
                // throws ClassCastException, which is swallowed, so the load still goes ahead
                // without a floor.
                if (load != null) {
                    try {
                        String floor = (String) load.get("arg_cpm_for_floor");
                        me1.loader.setExtraParameter("jC7Fp", floor);
                    } catch (Exception e) {}
                }
                me1.loader.loadAd();
                break;
            default:
                final UrlOpener me2 = (UrlOpener) target;
                final Runnable callback = (Runnable) arg1;
                final String url = (String) arg2;
                // Busy is cleared before the callback runs, so the callback already sees the
                // opener as free.
                me2.busy.set(Boolean.FALSE);
                // onNotNull skips a null callback, so arg1 may be null.
                com.smaato.sdk.core.util.Objects.onNotNull(callback, RunnableActions.run);
                me2.logger.error(LogDomain.VAST, "Seems to be an invalid URL: " + url);
                break;
        }
    }

    public LoaderRunnable(Object target, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

}
