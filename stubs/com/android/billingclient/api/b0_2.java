package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's pending-purchases setting given to the BillingClient builder (Play
 * Billing is not served): whether pending one-time and prepaid purchases are enabled.
 */
public final class b0_2 {
    public final boolean a;
    public final boolean b;
    public final Object c;

    public b0_2(boolean enableOneTimeProducts, boolean enablePrepaidPlans, Object extra) {
        this.a = enableOneTimeProducts;
        this.b = enablePrepaidPlans;
        this.c = extra;
    }
}
