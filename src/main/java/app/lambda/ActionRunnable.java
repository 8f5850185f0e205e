/*
 * Runs one of four deferred actions chosen by kind, casting the stored target to the type that
 * action needs. Kind 0 notifies a CacheHolder's query callback, kind 1 calls b() on its target,
 * kind 2 refreshes an IdRegistry with false, and any other kind finishes an
 * InterstitialAdActivity.
 */
package app.lambda;

import com.smaato.sdk.interstitial.view.InterstitialAdActivity;

import ids.IdRegistry;

import java.util.Collections;

public final class ActionRunnable implements Runnable {

    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        // A kind that does not match its target's type fails with ClassCastException when run, not
        // when the runnable is built.
        switch (kind) {
            case 0:
                final CacheHolder me = (CacheHolder) target;
                final QueryHooks.QueryCallback cache = me.cache;
                Collections.emptyList();
                cache.onQuery();
                break;
            case 1:
                final com.applovin.exoplayer2.ui.f_2 me2 = (com.applovin.exoplayer2.ui.f_2) target;
                me2.b();
                break;
            case 2:
                final IdRegistry me3 = (IdRegistry) target;
                Object lock = IdRegistry.lock;
                me3.refresh(false);
                break;
            default:
                final InterstitialAdActivity me4 = (InterstitialAdActivity) target;
                me4.finish();
                break;
        }
    }

    /**
     * Takes the target first and the kind second; both stay fixed for the life of the runnable.
     */
    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

}
