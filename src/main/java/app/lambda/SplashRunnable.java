/*
 * Runs one of two deferred actions chosen by kind, with a target and two arguments captured at
 * construction. Kind 0 notifies a CacheHolder's query callback after reading a query's SQL and a
 * ListHolder's items. Any other kind builds a new MBSplashHandler for the given unit key, attaches
 * load and show listeners and starts a preload.
 */
package app.lambda;

import android.text.TextUtils;

import com.mbridge.msdk.out.MBSplashHandler;

import ads.mintegral.MintegralSplashAd;
import ads.mintegral.MintegralSplashLoadListener;
import ads.mintegral.MintegralSplashShowListener;
import storage.Query;

import java.util.ArrayList;
import java.util.Objects;

public final class SplashRunnable implements Runnable {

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
            default:
                MintegralSplashAd me1 = (MintegralSplashAd) target;
                String key = (String) arg1;
                String token = (String) arg2;
                int defaultCode = MintegralSplashAd.defaultCode;
                Objects.requireNonNull(me1);
                // Each run replaces any earlier handler on the ad, so listeners from a previous
                // load no longer receive events through it.
                me1.splashHandler = new MBSplashHandler("", key);
                me1.splashHandler.setLoadTimeOut(30L);
                // Listeners are attached before preloading so they receive the load result; the
                // load listener is also given the key.
                me1.splashHandler.setSplashLoadListener(new MintegralSplashLoadListener(me1, key));
                me1.splashHandler.setSplashShowListener(new MintegralSplashShowListener(me1));
                // TextUtils.isEmpty treats null and a zero-length string alike, so a missing token
                // falls back to a plain preload, and any other token loads by bid token.
                if (TextUtils.isEmpty(token)) {
                    me1.splashHandler.preLoad();
                } else {
                    me1.splashHandler.preLoadByToken(token);
                }
                break;
        }
    }

    public SplashRunnable(Object target, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

}
