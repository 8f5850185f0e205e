package com.facebook.internal;

import googlepay.GooglePayManager;

/**
 * Retry of the billing connection (ConnectionStateManager.retryRunnable, type 3): connects again.
 */
public final class r_2 implements Runnable {
    public final Object c;
    public final int d;

    public r_2(Object target, int type) {
        this.c = target;
        this.d = type;
    }

    @Override
    public void run() {
        ((GooglePayManager.ConnectionStateManager) c).connect();
    }
}
