/*
 * Runs one of two deferred actions chosen by kind. Kind 0 notifies a CacheHolder's query callback,
 * and any other kind passes a captured Purchase to GooglePayManager.handlePurchase as an in-app
 * item.
 */
package app.lambda;

import com.android.billingclient.api.Purchase;

import googlepay.GooglePayManager;

import java.util.ArrayList;

public final class PurchaseRunnable implements Runnable {

    public final Object target;
    public final Object payload;
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                final CacheHolder me = (CacheHolder) target;
                final QueryHooks.QueryCallback cache = me.cache;
                new ArrayList<>(0);
                cache.onQuery();
                break;
            default:
                final GooglePayManager me2 = (GooglePayManager) target;
                me2.handlePurchase((Purchase) payload, "inapp", true, false);
                break;
        }
    }

    /**
     * Takes target, then payload, then kind; a null payload reaches handlePurchase unchanged.
     */
    public PurchaseRunnable(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

}
