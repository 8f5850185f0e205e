package com.applovin.exoplayer2.i;

import java.util.List;

import app.pay2.QueryListener;

/**
 * Product query listener of GooglePayManager.queryAndRun: runs the runnable once the product is
 * found.
 */
public final class n_2 implements QueryListener {
    public final Runnable runnable;

    public n_2(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onResult(boolean success, List qrs) {
        if (success) {
            runnable.run();
        }
    }
}
