package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's BillingClientStateListener (Play Billing is not served): a is
 * onBillingServiceDisconnected, b onBillingSetupFinished.
 */
public interface g_2 {
    void a();

    void b(i_2 billingResult);
}
