/*
 * Runs a one-time setup on the application context, guarded by a flag in initState, and offers
 * AdLoader callbacks that do no work. buildResumeKey and updateResumeState keep integer states in
 * SharedPrefsStore under "ResumePurchase: " keys, and a state of 0 removes the key.
 */
package app.sdk;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.view.WindowManager;


import com.android.billingclient.api.e0_2;
import com.android.billingclient.api.g0_2;

import java.util.Objects;

import news.ads.AdManager;
import qh.AdLoader;
import r2.g_2;

import app.data.ad.AdInfo;
import app.data.ad.StatusCode;

public final class BillingInitializer implements AdLoader {

    public static n2.a_2 initState = new n2.a_2();

    public static void init(Context context) {
        n2.a_2 state = initState;
        Context applicationContext = context.getApplicationContext();
        qn.c_2.b(applicationContext, "Application Context cannot be null");
        // 只激活一次
        if (!state.a) {
            // The flag is set before the setup runs, so a second call, or one after an exception
            // partway through, skips it.
            state.a = true;
            g_2 registry = g_2.a();
            Objects.requireNonNull(registry.c);
            e0_2 settings = new e0_2();
            g0_2 factory = registry.b;
            Handler handler = new Handler();
            Objects.requireNonNull(factory);
            registry.d = new o2.b_2(handler, applicationContext, settings, registry);
            r2.b_2 lifecycleCallbacks = r2.b_2.f;
            // Activity lifecycle callbacks are registered only when the context is an Application
            // instance; otherwise that step is skipped.
            if (applicationContext instanceof Application) {
                ((Application) applicationContext).registerActivityLifecycleCallbacks(lifecycleCallbacks);
            }
            WindowManager windowManager = t2.a_2.a;
            t2.a_2.c = applicationContext.getResources().getDisplayMetrics().density;
            t2.a_2.a = (WindowManager) applicationContext.getSystemService("window");
            r2.d_2.b.a = applicationContext.getApplicationContext();
        }
    }

    @Override
    public void onStart() {

    }
    @Override
    public void onRequest() {
        AdManager adManager = AdManager.INSTANCE;
    }
    @Override
    public void onStatusChanged(StatusCode code, AdInfo adInfo) {
        AdManager adManager = AdManager.INSTANCE;
    }


    /**
     * Subscriptions share one key per type: ("subs", "gold") gives "ResumePurchase: subs", while
     * ("inapp", "gold") gives "ResumePurchase: inapp,gold".
     */
    public static String buildResumeKey(String skuType, String sku) {
        if ("subs".equals(skuType)) {
            return "ResumePurchase: " + skuType;
        } else {
            return "ResumePurchase: " + skuType + "," + sku;
        }
    }

    public static void updateResumeState(String skuType, String sku, int newState) {
        String key = buildResumeKey(skuType, sku);
        // State 0 removes the key with a synchronous commit under the store's lock; any other
        // state is written with an asynchronous apply and no locking.
        if (newState == 0) {
            SharedPrefsStore store = SharedPrefsStore.INSTANCE;
            synchronized (store) {
                // ensureEditor creates prefs and editor only if prefs is null, using
                // SharedPrefsStore.appContext.
                store.ensureEditor();
                store.editor.remove(key);
                store.editor.commit();
            }
        } else {
            SharedPrefsStore store = SharedPrefsStore.INSTANCE;
            store.ensureEditor();
            store.editor.putInt(key, newState);
            store.editor.apply();
        }
    }


}
